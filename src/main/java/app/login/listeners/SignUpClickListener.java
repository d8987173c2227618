package app.login.listeners;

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

        // Launch options start from the clicked view's full bounds, from 0,0 to its width and
        // height.
        Bundle options = b.i.b.c_2.a(view, 0, 0, view.getWidth(),
                view.getHeight()).b();
        b.i.c.a_2.a_3.b(activity, intent, options);
    }
}
