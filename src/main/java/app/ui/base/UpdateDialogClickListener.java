/*
 * Handles the update dialog's Cancel button: under a forced update it finishes the splash
 * activity, otherwise it lets the splash screen continue through handleIntent.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.garrenia.ui.SplashScreenActivity;

public final class UpdateDialogClickListener implements  DialogInterface.OnClickListener{
    public final SplashScreenActivity activity;

    @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
        if (activity.updateVersion.getNeedForceUpdate()) {
            activity.finish();
        } else {
            activity.handleIntent();
        }
    }

    public UpdateDialogClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
