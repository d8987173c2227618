/*
 * When the Google Play services task fails, email login still goes ahead. A Login is built from
 * the email and password captured at construction and given a Device created with an empty string
 * as its second argument. It is then sent through a queued LoginJob.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.model.Device;
import com.garrenia.model.Login;
import com.garrenia.ui.login.LoginActivity;

import app.jobs.LoginJob;

public final class LoginFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final LoginActivity activity;
    public final String email;
    public final String password;

    @Override
    public final void onFailure(Exception exception) {
        LoginActivity activity = this.activity;
        String email = this.email;
        String password = this.password;

        // A fresh Login is built on each failure, so nothing carries over from an earlier attempt.
        Login login = new Login();
        login.setEmail(email);
        login.setPassword(password);
        Device device = new Device(activity, "");

        login.setDevice(device);

        LoginJob job = new LoginJob(activity, login);
        MyApplication.enqueueJob(job);
    }

    public LoginFailureListener(LoginActivity activity, String email, String password) {
        super();
        this.activity = activity;
        this.email = email;
        this.password = password;
    }
}
