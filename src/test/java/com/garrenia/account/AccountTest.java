/*
 * Drives the sign-in, password, language, notification, logout and profile screens end to end
 * against the backend reached through server and post. Each test first seeds an account, either
 * through the backend's own routes (account, corporate registration) or with signedInPatient. It
 * then enters from the splash screen and follows each screen the app starts using next, which
 * waits for the start. Results are checked on three sides: the screen reached, the saved session
 * in UserSession and preferences, and the backend state in server.store (users by id, access
 * tokens and the last code sent per e-mail). Replies arrive asynchronously, so checks on toasts
 * and stored fields go through waitFor rather than plain asserts.
 */
package com.garrenia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.common.UserSession;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garrenia.model.User;
import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.SettingsFragment;
import com.garrenia.ui.login.EditCorperatePatientProfileActivity;
import com.garrenia.ui.login.LoginActivity;
import com.garrenia.ui.profile.EditProfileActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.norrolor.fcm.MyFcmListenerService;

import java.lang.reflect.Field;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in and the account settings (scope 2.1-2.4, 2.10-2.17). */
public class AccountTest extends AccountTestBase {

    /**
     * The application context, which UserSession and the default preferences are read from.
     */
    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A verified account on the stand-in, made through its own routes; not signed in on the app. */
    private static JsonObject account(String email, boolean verify) throws Exception {
        JsonObject reg = new JsonObject();
        reg.addProperty("Email", email);
        reg.addProperty("Password", "secret123");
        reg.addProperty("FullName", "Test Patient");
        // The registration reply carries the new UserId, which is needed both for the OTP call and
        // for the store lookup.
        JsonObject created = post("/api/account/registerv2", reg).getAsJsonObject();
        if (verify) {
            JsonObject otp = new JsonObject();
            otp.addProperty("UserId", created.get("UserId").getAsLong());
            // The code is the one the store recorded for this e-mail, so verification uses exactly
            // what the backend issued.
            otp.addProperty("OTP", server.store.lastCode(email));
            post("/api/account/VerifyPhoneWithOTP", otp);
        }
        // Map.get returns the store's own object, so changes made to it here, such as adding
        // PhoneNumber, are seen by the backend.
        return server.store.users.get(created.get("UserId").getAsLong());
    }

    /**
     * With no saved session the splash routes to the login form. The cast fails if some other
     * screen opens.
     */
    private static LoginActivity loginForm() throws Exception {
        return (LoginActivity) next(splash());
    }

    /**
     * Only fills the fields and taps login, without waiting; callers wait for the toast or the
     * next screen.
     */
    private static void logIn(LoginActivity login, String email, String password) {
        login.emailView.setText(email);
        login.passwordView.setText(password);
        login.findViewById(R.id.login).performClick();
    }

    /** 2.1: email and password open home with the session saved. */
    @Test
    public void logInOpensHome() throws Exception {
        account("login@example.com", true);
        LoginActivity login = loginForm();
        logIn(login, "login@example.com", "secret123");
        // next waits for the started activity, so this holds only once the login reply has come
        // back.
        assertEquals(HomeActivity.class, next(login).getClass());
        // The session's user name holds the e-mail used to log in.
        assertEquals("login@example.com", UserSession.getCurrentUser(ctx()).getUserName());
        assertTrue(UserSession.isLoggedIn(ctx()));
    }

    /** 2.1 rules: an empty field is flagged; a wrong password shows the server's reason; an
     * unverified account is refused and gets a new code. */
    @Test
    public void logInRefusals() throws Exception {
        JsonObject unverified = account("unverified@example.com", false);
        account("wrongpw@example.com", true);
        LoginActivity login = loginForm();
        logIn(login, "", "secret123");
        // The empty e-mail is flagged on the field itself, before anything is sent.
        assertEquals(login.getString(R.string.error_field_required), String.valueOf(login.emailView.getError()));

        logIn(login, "wrongpw@example.com", "nope");
        waitFor(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()));

        // The current code is captured first, so that a different code later proves a fresh one
        // was sent.
        String firstCode = server.store.lastCode("unverified@example.com");
        logIn(login, "unverified@example.com", "secret123");
        waitFor(() -> "Your account is not verified yet.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !firstCode.equals(server.store.lastCode("unverified@example.com")));
        assertFalse(UserSession.isLoggedIn(ctx()));
        // None of the three refused attempts started a screen, so nothing is queued after the
        // login form.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** 2.2: Facebook's answer (the SDK stand-in has no login page) logs in through the backend. */
    @Test
    @SuppressWarnings("unchecked")
    public void facebookLogInOpensHome() throws Exception {
        LoginActivity login = loginForm();
        // Tapping the button only gives the toast, because there is no login page. The test then
        // reaches LoginManager's private callback field and hands it a successful result itself.
        login.findViewById(R.id.facebook_login).performClick();
        assertEquals("Facebook Login is not available", ShadowToast.getTextOfLatestToast());
        Field f = LoginManager.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((FacebookCallback<LoginResult>) f.get(LoginManager.getInstance()))
                .onSuccess(new LoginResult(new AccessToken("fb-token", "fb-77")));
        assertEquals(HomeActivity.class, next(login).getClass());
        assertTrue(UserSession.isLoggedIn(ctx()));
    }

    /** 2.4: forgot password by email or by phone resets it on the backend and says so; empty input
     * is flagged and an unknown e-mail gets the server's reason. */
    @Test
    public void forgotPasswordByEmailOrPhone() throws Exception {
        JsonObject user = account("forgot@example.com", true);
        // Adding a phone number to the stored user lets the phone path below find this account.
        user.addProperty("PhoneNumber", "09777111222");
        LoginActivity login = loginForm();
        login.findViewById(R.id.forgot_password).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextInputLayout input = d.findViewById(R.id.input_layout_email);
        // Submitting with empty input sets the error on the layout and leaves the dialog open.
        d.findViewById(R.id.button_positive).performClick();
        assertEquals(login.getString(R.string.error_field_required), String.valueOf(input.getError()));
        assertTrue(d.isShowing());

        input.getEditText().setText("nobody@example.com");
        d.findViewById(R.id.button_positive).performClick();
        waitFor(() -> "No account with this e-mail.".equals(ShadowToast.getTextOfLatestToast()));

        // Each way reopens the dialog. The toast is reset first so that waitFor cannot match the
        // previous round's toast.
        for (String way : new String[]{"forgot@example.com", "09777111222"}) {
            String before = user.get("_password").getAsString();
            ShadowToast.reset();
            login.findViewById(R.id.forgot_password).performClick();
            Dialog again = ShadowDialog.getLatestDialog();
            ((TextInputLayout) again.findViewById(R.id.input_layout_email)).getEditText().setText(way);
            again.findViewById(R.id.button_positive).performClick();
            waitFor(() -> login.getString(R.string.forgot_password_sent).equals(ShadowToast.getTextOfLatestToast()));
            // The stored password changed, which shows that the backend really reset it for this
            // way of asking.
            assertNotEquals(before, user.get("_password").getAsString());
        }
    }

    /** 2.10: Settings shows the account and draws the medical ID as a QR code. */
    @Test
    public void settingsShowAccountAndMedicalIdQr() throws Exception {
        User user = signedInPatient("qr@example.com");
        // settings() selects tab 4 of the bottom bar and returns the SettingsFragment found among
        // the fragments.
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        assertEquals("qr@example.com", settings.mEmail.getText().toString());
        assertEquals("User ID: " + user.getUserId(), settings.mUserId.getText().toString());
        assertNotNull(user.getMedicalId());
        // The QR code is drawn asynchronously, so the test waits until the view is visible and has
        // a drawable.
        waitFor(() -> settings.mMedicalId.getVisibility() == View.VISIBLE && settings.mMedicalId.getDrawable() != null);
    }

    /** 2.11: Settings > edit saves the profile on the backend; an empty name is refused. */
    @Test
    public void editProfileSavesOnTheBackend() throws Exception {
        User user = signedInPatient("edit@example.com");
        JsonObject place = new JsonObject();
        place.addProperty("StateId", 12);
        place.addProperty("TownshipId", 1);
        place.addProperty("Birthday", "1990-05-01T00:00:00");
        // Saves state 12, township 1 and a birthday through the Update route, and stores the reply
        // as the current user. This gives the edit screen a complete profile to load.
        UserSession.saveUser(ctx(), User.fromJson(post("/Api/Account/Update?accessToken=" + user.getAccessToken(), place).toString()));
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        settings.mEditProfile.performClick();
        Activity edit = next(settings.getActivity());
        assertEquals(EditProfileActivity.class, edit.getClass());
        EditText nickname = edit.findViewById(R.id.nickname);
        nickname.setText("");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // An empty nickname is refused on the field; nothing reaches the backend.
        assertEquals(edit.getString(R.string.error_field_required), String.valueOf(nickname.getError()));
        nickname.setText("Moe");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // Success is read from the store's Nickname field, not only from the toast.
        waitFor(() -> "Moe".equals(server.store.users.get(user.getUserId()).get("Nickname").getAsString()));
        waitFor(() -> "Update profile successfully!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 2.13: the change-password dialog changes it on the backend; a wrong current one is refused. */
    @Test
    public void changePassword() throws Exception {
        User user = signedInPatient("pw@example.com");
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        View row = settings.getView().findViewById(R.id.editPassword);
        // Each row holds the current password, the new password and the expected toast. The wrong
        // current password is tried first, then "secret123".
        String[][] tries = {{"wrong1", "newpass1", "The current password is not correct."},
                {"secret123", "newpass1", "Your password had been changed"}};
        for (String[] t : tries) {
            // The dialog is opened again for each try, and the latest dialog is used.
            row.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((TextInputLayout) d.findViewById(R.id.input_layout_password)).getEditText().setText(t[0]);
            ((TextInputLayout) d.findViewById(R.id.input_layout_confirm_password)).getEditText().setText(t[1]);
            d.findViewById(R.id.button_positive).performClick();
            waitFor(() -> t[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // The stored password ends as the new value, which shows that only the second try changed
        // it.
        assertEquals("newpass1", server.store.users.get(user.getUserId()).get("_password").getAsString());
    }

    /** 2.14: English chosen in the login form's language dialog is kept and applied on restart;
     * home's language icon switches back to Burmese, and the recreated home shows Burmese texts. */
    @Test
    public void languageChosenAtLoginIsApplied() throws Exception {
        LoginActivity login = loginForm();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the language list is chosen; the assertions below show that it is English.
        d.getListView().performItemClick(null, 1, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper so that the choice is saved before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(ctx()).getString("Locale.Helper.Selected.Language", null));
        // isLangDialogShow turns false, so the dialog is not offered again at the next start.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(ctx()).getBoolean("isLangDialogShow", true));
        Activity again = next(splash());
        // The next screen's configuration locale is "en", which shows the saved choice is applied
        // at start-up.
        assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());

        signedInPatient("lang@example.com");
        HomeActivity home = (HomeActivity) next(splash());
        // Tab 0 is selected so that the Home label is on screen.
        home.mBottomNavigation.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(home).toString(), texts(home).contains("Home"));
        // A one-element array lets the anonymous callback hand back the activity it sees.
        Activity[] recreated = new Activity[1];
        ((Application) ctx()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Only resumes are recorded, so the field ends up holding the last activity resumed.
            @Override public void onActivityResumed(Activity a) { recreated[0] = a; }
            @Override public void onActivityCreated(Activity a, Bundle state) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        // The language icon switches away from the current English.
        home.findViewById(R.id.languageimage).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("my", PreferenceManager.getDefaultSharedPreferences(ctx()).getString("Locale.Helper.Selected.Language", null));
        // A different HomeActivity instance was resumed, meaning home was recreated rather than
        // reused.
        assertTrue(recreated[0] instanceof HomeActivity && recreated[0] != home);
        // The recreated screen shows the Burmese label and no longer shows "Home".
        assertTrue(texts(recreated[0]).toString(), texts(recreated[0]).contains("ပင်မ"));
        assertFalse(texts(recreated[0]).contains("Home"));
    }

    /** 2.15: notifications turned off in Settings; the push service then shows none. */
    @Test
    public void notificationsOffInSettingsSilencePush() throws Exception {
        signedInPatient("quiet@example.com");
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        // Notifications start out on.
        assertTrue(settings.notification_on_off.isChecked());
        settings.notification_on_off.performClick();
        // One tap stores 1 under "notification" in the "Sharepref" preferences.
        assertEquals(1, ctx().getSharedPreferences("Sharepref", 0).getInt("notification", 0));
        Bundle data = new Bundle();
        // A push payload with NotificationType "0" and a title is built for the service.
        data.putString("NotificationType", "0");
        data.putString("Title", "hello");
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        // With the setting off, the service posts no notification.
        assertTrue(shadowOf(ctx().getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    /** 2.16: Log out, confirmed, ends the session on the backend and restarts at the login form. */
    @Test
    public void logOutEndsTheSession() throws Exception {
        User user = signedInPatient("bye@example.com");
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        settings.getView().findViewById(R.id.logout).performClick();
        // The confirmation dialog appears before anything is sent.
        assertEquals(settings.getString(R.string.confirm_logout), dialogMessage());
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        Activity splash = next(settings.getActivity());
        assertEquals(SplashScreenActivity.class, splash.getClass());
        // The backend no longer maps the old access token.
        assertFalse(server.store.tokens.containsKey(user.getAccessToken()));
        assertFalse(UserSession.isLoggedIn(ctx()));
        // Logout restarts at the splash screen, which then routes to the login form.
        Activity after = next(splash);
        while (after instanceof SplashScreenActivity) after = next(after); // a restart may come twice
        assertEquals(LoginActivity.class, after.getClass());
    }

    /** 2.17 (and 2.10's doctor variant, no QR): a doctor's online switch in Settings sets the status
     * on the backend. */
    @Test
    public void doctorGoesOnline() throws Exception {
        JsonObject doctor = null;
        // Takes the first user with Role 2, the doctor role, in the store's iteration order. This
        // fails with a NullPointerException if there is none.
        for (JsonObject u : server.store.users.values()) if (doctor == null && u.get("Role").getAsInt() == 2) doctor = u;
        // Registers a token for the doctor straight in the store, skipping the login form.
        server.store.tokens.put("online-doctor", doctor.get("UserId").getAsLong());
        // The View route returns the doctor's profile, which is saved as the session user.
        User user = User.fromJson(post("/Api/Account/View?accessToken=online-doctor", new JsonObject()).toString());
        UserSession.saveUser(ctx(), user);
        UserSession.saveToken(ctx(), "online-doctor");
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        // A doctor's settings hide the medical ID view.
        assertEquals(View.GONE, settings.mMedicalId.getVisibility());
        SwitchCompat online = settings.mOnlineStatus;
        // The switch's starting state is captured so that the test can expect the opposite value
        // on the backend.
        boolean was = online.isChecked();
        online.performClick();
        // An effectively final copy is needed because the lambda below captures it.
        JsonObject d = doctor;
        waitFor(() -> d.has("IsOnline") && d.get("IsOnline").getAsBoolean() == !was);
    }

    /** 2.12: a corporate member edits the profile (another branch, picked from the branch list). */
    @Test
    public void corporateMemberEditsProfile() throws Exception {
        JsonObject reg = new JsonObject();
        reg.addProperty("Email", "corp@example.com");
        reg.addProperty("Password", "secret123");
        reg.addProperty("FullName", "Corp Member");
        // Corporate id 1 with its secret and branch 1, which the edit below changes.
        reg.addProperty("CorporateId", 1);
        reg.addProperty("CorporateSecret", "ACME2021");
        reg.addProperty("BranchId", 1);
        JsonObject created = post("/api/account/registerv2", reg).getAsJsonObject();
        // This registration reply carries an access token, so the member is signed in without OTP
        // or login.
        String token = created.get("AccessToken").getAsString();
        JsonObject more = new JsonObject();
        more.addProperty("Birthday", "1988-02-03T00:00:00");
        more.addProperty("IC", "12/ABC(N)111111");
        more.addProperty("PhoneNumber", "09955511122");
        // Birthday, IC and phone number are added through Update so that the edit form has a
        // complete profile.
        User user = User.fromJson(post("/Api/Account/Update?accessToken=" + token, more).toString());
        UserSession.saveUser(ctx(), user);
        UserSession.saveToken(ctx(), token);
        SettingsFragment settings = settings((HomeActivity) next(splash()));
        settings.mEditProfile.performClick();
        Activity edit = next(settings.getActivity());
        // A corporate member gets the corporate edit screen, not the patient one.
        assertEquals(EditCorperatePatientProfileActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.fullname)).setText("Corp Renamed");
        edit.findViewById(R.id.branchAddress).performClick();
        // Row 1 of the branch list is picked; the check below expects BranchId 2.
        choose(edit, 1);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        JsonObject stored = server.store.users.get(user.getUserId());
        // The wait is on the name; once it is saved the branch is read from the same stored
        // object.
        waitFor(() -> "Corp Renamed".equals(stored.get("FullName").getAsString()));
        assertEquals(2, stored.get("BranchId").getAsInt());
    }
}
