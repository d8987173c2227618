package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.model.OAuthLogin;
import com.garrenia.ui.login.LoginActivity;

import app.jobs.OAuthLoginJob;

import e.i.a.c.r.f_2;

public final class OAuthFailureListener implements f_2 {
    public final LoginActivity.FacebookLoginHandler.LoginResultCallback callback;
    public final e.f.k0.w oauthResult;

    public OAuthFailureListener(LoginActivity.FacebookLoginHandler.LoginResultCallback callback, e.f.k0.w result) {
        this.callback = callback;
        oauthResult = result;
    }

    /**
     * Even on this failure path an OAuth login job is still queued for the owning LoginActivity,
     * with an empty device ID and OAuth type 1.
     */
    @Override
    public final void onFailure(Exception e) {
        LoginActivity.FacebookLoginHandler.LoginResultCallback callback = this.callback;
        e.f.k0.w result = this.oauthResult;
        LoginActivity activity = callback.activity;
        String deviceId = "";
        OAuthLogin oAuthLogin = new OAuthLogin(activity, deviceId);
        oAuthLogin.setOAuthToken(result.a.d);
        oAuthLogin.setOAuthId(result.a.h);
        oAuthLogin.setOAuthType(1);
        MyApplication.enqueueJob(new OAuthLoginJob(callback.activity, oAuthLogin));
    }
}
