/*
 * Dialog button handler that logs the user out and restarts the app at the splash screen.
 */
package app.ui.home.items;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.common.UserSession;

import com.garrenia.ui.SplashScreenActivity;

public final class RestartToSplashListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserSession.logout(context);
        Intent mStartActivity = new Intent(context, SplashScreenActivity.class);
        ComponentName mComponentName = mStartActivity.getComponent();
        // makeRestartActivityTask sets the new-task and clear-task flags, so the existing back
        // stack is cleared and the splash screen becomes the task's root; logout runs first so the
        // session is already cleared when it starts.
        Intent mainIntent = Intent.makeRestartActivityTask(mComponentName);
        context.startActivity(mainIntent);
    }

    public RestartToSplashListener(Context context) {
        this.context = context;
    }
}
