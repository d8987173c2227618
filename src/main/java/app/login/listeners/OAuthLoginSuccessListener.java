package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.model.OAuthLogin;
import com.garrenia.ui.login.LoginActivity;

import app.jobs.OAuthLoginJob;

/**
 * Builds an OAuth login from the task's String result and the stored OAuth data, then queues it.
 */
public final class OAuthLoginSuccessListener implements e.i.a.c.r.g_2 {
    public final LoginActivity.FacebookLoginHandler.LoginResultCallback loginListener;
    public final e.f.k0.w oAuthData;

    @Override
    public final void onSuccess(Object object) {

        LoginActivity.FacebookLoginHandler.LoginResultCallback loginListener = this.loginListener;
        e.f.k0.w oAuthData = this.oAuthData;

        String deviceId = (String) object;
        OAuthLogin login = new OAuthLogin(loginListener.activity, deviceId);
        login.setOAuthToken(oAuthData.a.d);
        login.setOAuthId(oAuthData.a.h);
        // Every login made through this listener uses type 1.
        login.setOAuthType(1);

        OAuthLoginJob job = new OAuthLoginJob(loginListener.activity, login);
        MyApplication.enqueueJob(job);
    }

    public OAuthLoginSuccessListener(LoginActivity.FacebookLoginHandler.LoginResultCallback loginListener, e.f.k0.w oAuthData) {
        super();
        this.loginListener = loginListener;
        this.oAuthData = oAuthData;
    }
}
