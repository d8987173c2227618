/*
 * Opens StreamlineSignUpActivity from the login screen with a scale-up transition.
 */
package app.login.listeners;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrenia.ui.login.LoginActivity;
import com.garrenia.ui.login.StreamlineSignUpActivity;

public final class SignUpClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public SignUpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;

        Intent intent = new Intent(view.getContext(), StreamlineSignUpActivity.class);

        // The animation grows from the clicked view's own bounds: its top-left corner at 0,0 with
        // its full width and height.
        Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(),
                view.getHeight()).toBundle();
        ContextCompat.startActivity(activity, intent, options);
    }
}
