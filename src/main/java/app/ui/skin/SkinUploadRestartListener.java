/*
 * Dialog button handler that signs the user out, empties the shared data cache and relaunches the
 * app at the splash screen as a fresh task.
 */
package app.ui.skin;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.skinscreening.UploadSkinImageActivity;

import app.common.UserSession;
import app.common.DataCache;

public final class SkinUploadRestartListener implements DialogInterface.OnClickListener {
    public final UploadSkinImageActivity activity;

    public SkinUploadRestartListener(UploadSkinImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserSession.logout(activity);
        // The cache is emptied after logout, so data from the ended session is not carried into
        // the relaunched app.
        DataCache.Holder.INSTANCE.clear();
        // Restart the app from the splash screen
        activity.startActivity(Intent.makeRestartActivityTask(new Intent(activity, SplashScreenActivity.class).getComponent()));
    }
}
