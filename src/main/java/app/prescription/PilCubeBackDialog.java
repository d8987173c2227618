/*
 * A dialog whose back key, while its screen is in fullscreen, does the following before the normal
 * back handling runs: it clears the fullscreen flag, dismisses the screen's fullscreen dialog,
 * stops the player, shows the thumbnail and play frame again, and requests sensor portrait
 * orientation.
 */
package app.prescription;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.garrenia.ui.eprescription.PILCubeInfoActivity;

public class PilCubeBackDialog extends Dialog {

    public final PILCubeInfoActivity activity;

    public PilCubeBackDialog(PILCubeInfoActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back stops playback, shows the thumbnail and play frame again, and returns to
        // portrait.
        if (activity.isFullscreen) {
            activity.isFullscreen = false;
            activity.fullscreenDialog.dismiss();
            activity.binding.playerView.getPlayer().stop();
            activity.binding.thumbnailImage.setVisibility(View.VISIBLE);
            activity.binding.playFrame.setVisibility(View.VISIBLE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // The default back handling runs in both cases and cancels this dialog.
        super.onBackPressed();
    }
}
