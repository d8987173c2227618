/*
 * Enters the app without logging in: a new User with role 4 is saved as the session user and
 * HomeActivity opens with skip_clicked set to true.
 */
package app.login.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.User;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.login.LoginActivity;

import app.common.UserSession;

public final class SkipLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public SkipLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;

        User user = new User();
        user.setRole(4);
        // Saved before HomeActivity starts so the session already holds this user.
        UserSession.saveUser(activity, user);

        Intent mainIntent = HomeActivity.createIntent(activity);
        mainIntent.putExtra("skip_clicked", true);
        activity.startActivity(mainIntent);
    }
}
