/*
 * Completes a Facebook login once the Google Play services task succeeds. The task's String result
 * and the activity are used to create an OAuthLogin, the access token and user id are copied onto
 * it, and an OAuthLoginJob carrying it is queued.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.model.OAuthLogin;
import com.garrenia.ui.login.LoginActivity;

import app.jobs.OAuthLoginJob;

public final class OAuthLoginSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final LoginActivity.FacebookLoginHandler.LoginResultCallback loginListener;
    public final com.facebook.login.LoginResult oAuthData;

    @Override
    public final void onSuccess(Object object) {

        LoginActivity.FacebookLoginHandler.LoginResultCallback loginListener = this.loginListener;
        com.facebook.login.LoginResult oAuthData = this.oAuthData;

        String deviceId = (String) object;
        OAuthLogin login = new OAuthLogin(loginListener.activity, deviceId);
        // Both values come from the same AccessToken, held by the LoginResult passed in at
        // construction.
        login.setOAuthToken(oAuthData.getAccessToken().getToken());
        login.setOAuthId(oAuthData.getAccessToken().getUserId());
        login.setOAuthType(1);

        OAuthLoginJob job = new OAuthLoginJob(loginListener.activity, login);
        MyApplication.enqueueJob(job);
    }

    public OAuthLoginSuccessListener(LoginActivity.FacebookLoginHandler.LoginResultCallback loginListener, com.facebook.login.LoginResult oAuthData) {
        super();
        this.loginListener = loginListener;
        this.oAuthData = oAuthData;
    }
}
