/*
 * Runs when the device-id task fails and still carries on with the Facebook login. The token and
 * user id come from the Facebook result's access token, the OAuth type is set to 1, and an
 * OAuthLoginJob is queued for the callback's activity.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.model.OAuthLogin;
import com.garrenia.ui.login.LoginActivity;

import app.jobs.OAuthLoginJob;

import com.google.android.gms.tasks.OnFailureListener;

public final class OAuthFailureListener implements OnFailureListener {
    public final LoginActivity.FacebookLoginHandler.LoginResultCallback callback;
    public final com.facebook.login.LoginResult oauthResult;

    public OAuthFailureListener(LoginActivity.FacebookLoginHandler.LoginResultCallback callback, com.facebook.login.LoginResult result) {
        this.callback = callback;
        oauthResult = result;
    }

    @Override
    public final void onFailure(Exception e) {
        LoginActivity.FacebookLoginHandler.LoginResultCallback callback = this.callback;
        com.facebook.login.LoginResult result = this.oauthResult;
        LoginActivity activity = callback.activity;
        // No id is available after the failure, so an empty string is sent.
        String deviceId = "";
        OAuthLogin oAuthLogin = new OAuthLogin(activity, deviceId);
        oAuthLogin.setOAuthToken(result.getAccessToken().getToken());
        oAuthLogin.setOAuthId(result.getAccessToken().getUserId());
        oAuthLogin.setOAuthType(1);
        MyApplication.enqueueJob(new OAuthLoginJob(callback.activity, oAuthLogin));
    }
}
