/*
 * Drives the login screen, where each way of signing in (password, Facebook or
 * third-party-administrator registration) starts background work and then waits for result events
 * on the main thread. A password login and a Facebook login each first fetch the push token, and
 * the token listeners start the actual login. Each success event leads to openHome, which clears
 * the task and opens home. Each failure event dismisses the shared progress dialog, and a failed
 * Facebook check also logs out of Facebook. On first launch a single-choice language dialog is
 * shown, driven by two preference keys.
 */
package com.garrenia.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garrenia.MyApplication;
import com.garrenia.model.TPARegisterModel;
import com.garrenia.ui.home.HomeActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

import app.core.payload.AccountCreateFailedEvent;
import app.core.payload.AccountCreatedEvent;
import app.core.payload.CategoryListFailedEvent;
import app.core.payload.LoginCheckEvent;
import app.core.payload.LoginCheckFailedEvent;
import app.core.payload.LoginFailedEvent;
import app.core.payload.LoginStatusEvent;
import app.core.payload.LoginSuccessEvent;
import app.jobs.TpaRegisterUserJob;
import app.login.listeners.ForgotPasswordClickListener;
import app.login.listeners.LanguageChoiceListener;
import app.login.listeners.LanguageDialogClickListener;
import app.login.listeners.LoginFailureListener;
import app.login.listeners.LoginSuccessListener;
import app.login.listeners.OAuthFailureListener;
import app.login.listeners.OAuthLoginSuccessListener;
import app.login.listeners.SignUpClickListener;
import app.login.listeners.SkipLoginClickListener;
import app.payload.CategoryList;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Log in with email or phone and password, or with Facebook; links to sign-up, forgot password and
 * "skip" (guest). Opened with "args_corp_reg" (a TPARegisterModel) it first registers that
 * third-party-administrator member, which also logs them in.
 */
public class LoginActivity extends BaseActivity {

    public View rootView;
    public EditText emailView;
    public EditText passwordView;
    public ProgressDialog progressDialog;
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        rootView = findViewById(R.id.root);
        emailView = (EditText) findViewById(R.id.email);
        passwordView = (EditText) findViewById(R.id.password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dialog_please_wait));
        progressDialog.setCancelable(false);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        findViewById(R.id.forgot_password).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.sign_up).setOnClickListener(new SignUpClickListener(this));
        findViewById(R.id.skip).setOnClickListener(new SkipLoginClickListener(this));
        findViewById(R.id.corporate_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, CorporateSignUpActivity.class));
            }
        });

        // Facebook results reach the registered callback only through this manager, which
        // onActivityResult feeds.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginHandler().callback);
        findViewById(R.id.facebook_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the public profile and email permissions; the result comes back through
                // onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this,
                        Arrays.asList("public_profile", "email"));
            }
        });

        String corpReg = getIntent().getStringExtra("args_corp_reg");
        // Registration runs only on first creation, so a rotation does not register the same
        // member twice; a missing or empty extra skips it.
        if (savedInstanceState == null && !TextUtils.isEmpty(corpReg)) {
            progressDialog.show();
            MyApplication.enqueueJob(new TpaRegisterUserJob(this, TPARegisterModel.fromJson(corpReg)));
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The dialog shows until the preference is set to false, and an absent preference counts
        // as true.
        if (pref.getBoolean("isLangDialogShow", true)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.choose_language)
                    .setSingleChoiceItems(R.array.languages,
                            "en".equals(pref.getString("Locale.Helper.Selected.Language", "my")) ? 1 : 0,
                            new LanguageChoiceListener(this))
                    .setPositiveButton(R.string.ok, new LanguageDialogClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * The fields are checked in order and the first failure marks the field, focuses it and stops,
     * so at most one error shows at a time.
     */
    public final void attemptLogin() {
        emailView.setError(null);
        passwordView.setError(null);
        // The email is trimmed but the password is not, so spaces around a password are sent as
        // typed.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();

        if (TextUtils.isEmpty(email)) {
            emailView.setError(getString(R.string.error_field_required));
            emailView.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordView.setError(getString(R.string.error_field_required));
            passwordView.requestFocus();
            return;
        }
        // With no connection a snackbar shows and the progress dialog is never opened.
        if (!MiscUtils.isNetworkConnected(this)) {
            MiscUtils.showInternetRequiredSnackbar(rootView);
            return;
        }
        MiscUtils.hideKeyboard(getCurrentFocus());
        progressDialog.show();
        // The push token goes with the login as the device's registration id; without it the login
        // still goes ahead.
        Task<String> task = FirebaseMessaging.getInstance().getToken();
        // Both listeners get the credentials, so either outcome of the token fetch can start the
        // login.
        task.addOnSuccessListener(this, new LoginSuccessListener(this, email, password));
        task.addOnFailureListener(this, new LoginFailureListener(this, email, password));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook callback would never receive its login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** Opens home as a new task; the session was saved by the job. */
    public final void openHome() {
        progressDialog.dismiss();
        // The restart task clears the back stack, so back from home cannot return to login.
        startActivity(Intent.makeRestartActivityTask(HomeActivity.createIntent(this).getComponent()));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        openHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginFailedEvent event) {
        // The reason was shown by BaseActivity from the ErrorHolder posted before.
        progressDialog.dismiss();
    }

    /** Facebook login succeeded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginCheckEvent event) {
        openHome();
    }

    /** Facebook login failed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginCheckFailedEvent event) {
        progressDialog.dismiss();
        // Logging out of Facebook means the next Facebook attempt starts a new session rather than
        // reusing the one the server rejected.
        LoginManager.getInstance().logOut();
    }

    /** The forgot-password request was accepted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusEvent event) {
        Toast.makeText(this, R.string.forgot_password_sent, Toast.LENGTH_LONG).show();
    }

    /** Categories are not shown on this screen; a page posted for another screen is ignored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryList event) {
    }

    /**
     * Ignored here as well, so a failure meant for another screen changes nothing on this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryListFailedEvent event) {
    }

    /** The third-party-administrator member is registered and logged in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountCreatedEvent event) {
        openHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountCreateFailedEvent event) {
        // The progress dialog from onCreate goes, and the user stays on the login form.
        progressDialog.dismiss();
    }

    /** Facebook login: its result goes to the OAuth login job with the push token. */
    public class FacebookLoginHandler {
        /**
         * One callback instance is created per handler and registered once in onCreate.
         */
        public final LoginResultCallback callback = new LoginResultCallback();

        public class LoginResultCallback implements FacebookCallback<LoginResult> {
            public final LoginActivity activity = LoginActivity.this;

            @Override
            public void onSuccess(LoginResult result) {
                // The dialog stays open until a LoginCheckEvent or LoginCheckFailedEvent arrives.
                progressDialog.show();
                Task<String> task = FirebaseMessaging.getInstance().getToken();
                task.addOnSuccessListener(activity, new OAuthLoginSuccessListener(this, result));
                task.addOnFailureListener(activity, new OAuthFailureListener(this, result));
            }

            /**
             * Nothing was shown before the Facebook flow began, so a cancel needs no cleanup.
             */
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // The progress dialog is not open yet at this point, so only the error message is
                // shown.
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
