/*
 * Closes the splash activity whenever the dialog it is attached to is dismissed, whatever the
 * cause of the dismissal.
 */
package app.ui.base;

import android.content.DialogInterface;

import com.garrenia.ui.SplashScreenActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final SplashScreenActivity activity;

    @Override
	public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }

    public FinishOnDismissListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
