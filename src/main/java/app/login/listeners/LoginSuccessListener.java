/*
 * Receives a device id from a Play services task and starts email login: a Login is built from the
 * stored email and password plus a Device made from the activity and that id, then a LoginJob goes
 * onto the application's job queue.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.model.Device;
import com.garrenia.model.Login;
import com.garrenia.ui.login.LoginActivity;

import app.jobs.LoginJob;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LoginSuccessListener implements OnSuccessListener {
    public final LoginActivity activity;
    public final String email;
    public final String password;

    public LoginSuccessListener(LoginActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onSuccess(Object result) {
        LoginActivity activity = this.activity;
        String email = this.email;
        String password = this.password;

        // The task result must be a String, or this throws ClassCastException.
        String deviceId = (String) result;

        Login login = new Login();
        login.setEmail(email);
        login.setPassword(password);
        login.setDevice(new Device(activity, deviceId));

        MyApplication.enqueueJob(new LoginJob(activity, login));
    }
}
