/*
 * Dialog button handler that logs the user out and sends the app back to the splash screen.
 */
package app.ui.home.items;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.common.UserSession;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.home.HomeActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public LogoutDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        // The session is cleared before the restart, so the splash screen starts with no user
        // logged in. makeRestartActivityTask clears the existing task and makes the splash screen
        // its root.
        UserSession.logout(activity);
        activity.finish();
        // restart the app from the splash screen with a fresh task
        activity.startActivity(Intent.makeRestartActivityTask(new Intent(activity, SplashScreenActivity.class).getComponent()));
    }
}
