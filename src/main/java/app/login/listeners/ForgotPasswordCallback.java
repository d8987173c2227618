/*
 * Empty DialogCallback marker; the constructor takes the login activity but keeps nothing.
 */
package app.login.listeners;

import com.garrenia.ui.login.LoginActivity;

public class ForgotPasswordCallback implements AppUtils.DialogCallback {

    public ForgotPasswordCallback(LoginActivity activity) {
    }
}
