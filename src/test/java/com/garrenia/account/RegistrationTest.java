/*
 * Walks each sign-up path from the screen the user reaches to the user stored on the backend: the
 * yes/no choice, the patient form through consent and OTP, the doctor's two pages, the corporate
 * member form and the third-party-administrator path. Small helpers drive the pickers: pick for
 * list dialogs, birthday and the DatePickerDialog steps for dates, pickState by state id, choose
 * for result screens and answerPick for gallery picks. The main looper is idled after each tap so
 * that dialogs and pages posted there exist before the next step reads them. Each flow ends by
 * finding the new user in server.store.users by e-mail and checking the fields the forms sent.
 */
package com.garrenia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.UserSession;

import com.garrenia.model.Registration;
import com.garrenia.model.State;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.login.ConsentFragment;
import com.garrenia.ui.login.CorporateSignUpActivity;
import com.garrenia.ui.login.DoctorSignUpActivity;
import com.garrenia.ui.login.DoctorSignUpFragment1;
import com.garrenia.ui.login.DoctorSignUpFragment2;
import com.garrenia.ui.login.LoginActivity;
import com.garrenia.ui.login.RegisterActivity;
import com.garrenia.ui.login.RegisterFragment;
import com.garrenia.ui.login.StreamlineSignUpActivity;
import com.google.gson.JsonObject;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration and OTP (scope 2.5-2.9). */
public class RegistrationTest extends AccountTestBase {

    /**
     * The application context, used for the session, the content resolver and permissions.
     */
    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper, such as showing dialogs and switching pages.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        // Returns the first attached fragment of the type, or fails the test naming the missing
        // class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (T) f;
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Picks an item of the single-choice dialog shown last. */
    private static void pick(int position) {
        // The latest dialog may be an AppCompat or a framework AlertDialog, and the two have
        // separate list view accessors.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView())
                .performItemClick(null, position, position);
        idle();
    }

    /** The sign-up choice screen, reached from the login form's sign-up link. */
    private static StreamlineSignUpActivity signUpChoice() throws Exception {
        // A logged-out start lands on the login form, whose sign-up link opens the choice screen.
        LoginActivity login = (LoginActivity) next(splash());
        login.findViewById(R.id.sign_up).performClick();
        return (StreamlineSignUpActivity) next(login);
    }

    private static void birthday(RegisterFragment form, int year) {
        form.mBirthday.performClick();
        idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 15 January of the given year, since the month is zero-based.
        d.updateDate(year, 0, 15);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickState(RegisterFragment form, int stateId) {
        form.mState.performClick();
        idle();
        // Picks the list index of the state with this id; if no state matches, nothing is picked.
        for (State s : form.states) if (s.getStateId() == stateId) pick(form.states.indexOf(s));
    }

    /** Fills the patient form (Yangon state, its first township) and submits it. */
    private static RegisterFragment fillForm(RegisterActivity reg, String email) {
        RegisterFragment form = fragment(reg, RegisterFragment.class);
        // States load asynchronously, so the form is filled only after they arrive.
        waitFor(() -> !form.states.isEmpty());
        form.mNickname.setText("Moe");
        form.mEmail.setText(email);
        // Derives a 9-digit number from the e-mail's hash so each e-mail gets its own phone. For
        // example, a remainder of 12345 gives 900000000 + 12345 = "900012345".
        form.mPhoneNo.setText(String.valueOf(900000000 + Math.abs(email.hashCode()) % 99999999));
        form.mPassword.setText("abc12345");
        pickState(form, 12);
        // Waits for state 12's townships, so that a list left over from before is not picked.
        waitFor(() -> !form.townships.isEmpty() && form.townships.get(0).getStateId() == 12);
        form.mTownship.performClick();
        idle();
        pick(0);
        birthday(form, 1990);
        // The terms must be accepted for the submit to proceed.
        form.mTnc.setChecked(true);
        form.mSubmit.performClick();
        idle();
        return form;
    }

    /** The patient form sent through consent; its success dialog is confirmed (OTP page next). */
    private static RegisterActivity registerPatient(String email) throws Exception {
        StreamlineSignUpActivity choice = signUpChoice();
        // "No" opens the patient form.
        choice.findViewById(R.id.no_btn).performClick();
        RegisterActivity reg = (RegisterActivity) next(choice);
        fillForm(reg, email);
        // A valid submit moves the pager to page 1, the consent page.
        assertEquals(1, reg.mViewPager.getCurrentItem());
        fragment(reg, ConsentFragment.class).getView().findViewById(R.id.submit).performClick();
        // Consent sends the registration; the success dialog appears once the reply arrives.
        waitFor(() -> reg.getString(R.string.signup_success_msg).equals(dialogMessage()));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        return reg;
    }

    /** 2.5: the sign-up choice opens the doctor form on "yes" and the patient form on "no". */
    @Test
    public void accountTypeChoiceOpensTheRightForm() throws Exception {
        StreamlineSignUpActivity choice = signUpChoice();
        choice.findViewById(R.id.yes_btn).performClick();
        // nextIntent only reads the intent, so the choice screen can be tapped again for the
        // second path.
        assertEquals(DoctorSignUpActivity.class.getName(), nextIntent(choice).getComponent().getClassName());
        choice.findViewById(R.id.no_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), nextIntent(choice).getComponent().getClassName());
    }

    /** 2.6: the patient form, after consent, creates the account on the backend; OTP page next. */
    @Test
    public void patientRegistrationCreatesTheAccount() throws Exception {
        RegisterActivity reg = registerPatient("new@example.com");
        JsonObject u = null;
        // toString of a JSON string keeps its quotes, so the literal includes them.
        for (JsonObject x : server.store.users.values()) if (x.has("Email") && "\"new@example.com\"".equals(x.get("Email").toString())) u = x;
        assertNotNull(u);
        assertEquals("Moe", u.get("Nickname").getAsString());
        // The stored phone number is the app's "09" prefix followed by the 9 digits that were
        // typed.
        assertEquals("09" + (900000000 + Math.abs("new@example.com".hashCode()) % 99999999), u.get("PhoneNumber").getAsString());
        assertEquals(12, u.getAsJsonObject("State").get("StateId").getAsInt());
        // After the success dialog the pager is on page 2, the OTP page.
        assertEquals(2, reg.mViewPager.getCurrentItem());
    }

    /** 2.6 rules: empty fields, a short password and an under-age birthday are refused. */
    @Test
    public void patientFormRefusals() throws Exception {
        StreamlineSignUpActivity choice = signUpChoice();
        choice.findViewById(R.id.no_btn).performClick();
        RegisterActivity reg = (RegisterActivity) next(choice);
        RegisterFragment form = fragment(reg, RegisterFragment.class);
        // "abc" is too short and gets the invalid-password error, while the empty fields get the
        // required error.
        form.mPassword.setText("abc");
        form.mSubmit.performClick();
        idle();
        String required = reg.getString(R.string.error_field_required);
        assertEquals(required, String.valueOf(form.mNickname.getError()));
        assertEquals(required, String.valueOf(form.mState.getError()));
        assertEquals(reg.getString(R.string.error_invalid_password), String.valueOf(form.mPassword.getError()));
        // A birthday ten years back is refused with a toast and leaves form.birthday null.
        birthday(form, java.time.Year.now().getValue() - 10);
        assertEquals(reg.getString(R.string.error_under_age), ShadowToast.getTextOfLatestToast());
        assertNull(form.birthday);
        // The pager stays on the form page because nothing passed.
        assertEquals(0, reg.mViewPager.getCurrentItem());
    }

    /** 2.6 rule: a township chosen under one state does not stay chosen after the state changes. */
    @Test
    public void changingTheStateAsksForTheTownshipAgain() throws Exception {
        StreamlineSignUpActivity choice = signUpChoice();
        choice.findViewById(R.id.no_btn).performClick();
        RegisterActivity reg = (RegisterActivity) next(choice);
        RegisterFragment form = fillForm(reg, "state@example.com");
        reg.mViewPager.setCurrentItem(0);
        // Changing to state 1 after a township of state 12 was chosen clears the township, so
        // submit flags it.
        pickState(form, 1);
        form.mSubmit.performClick();
        idle();
        assertEquals(reg.getString(R.string.error_field_required), String.valueOf(form.mTownship.getError()));
        assertEquals(0, reg.mViewPager.getCurrentItem());
    }

    /** 2.7: a wrong code is refused, a resent code verifies the phone and opens home; login works. */
    @Test
    public void otpVerifiesTheNewAccount() throws Exception {
        RegisterActivity reg = registerPatient("otp@example.com");
        EditText otp = reg.findViewById(R.id.otp);
        // The test expects this code to be refused as invalid.
        otp.setText("000000");
        reg.findViewById(R.id.verify).performClick();
        waitFor(() -> reg.getString(R.string.otp_invalid).equals(String.valueOf(otp.getError())));
        String first = server.store.lastCode("otp@example.com");
        reg.findViewById(R.id.resend).performClick();
        waitFor(() -> reg.getString(R.string.otp_sent).equals(ShadowToast.getTextOfLatestToast()));
        String second = server.store.lastCode("otp@example.com");
        // Resending issues a new code, which differs from the first.
        assertFalse(first.equals(second));
        otp.setText(second);
        reg.findViewById(R.id.verify).performClick();
        // Verifying with the new code opens home.
        assertEquals(HomeActivity.class, next(reg).getClass());
        JsonObject login = new JsonObject();
        login.addProperty("Email", "otp@example.com");
        login.addProperty("Password", "abc12345");
        // A login on the backend with the form's password returns an AccessToken, which shows the
        // account is usable.
        assertTrue(post("/api/account/loginv2", login).getAsJsonObject().has("AccessToken"));
    }

    /** Answers the gallery pick the activity started last with a picture, as the gallery would. */
    private static void answerPick(Activity a) {
        // nanoTime makes each picture URI unique within a run. The URI's content is the fixed
        // encoded bytes registered on the content resolver.
        android.net.Uri picture = android.net.Uri.parse("content://gallery.example/images/" + System.nanoTime());
        shadowOf(ctx().getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(
                java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));
        // Takes the pending startActivityForResult from the activity and requires it to be an
        // ACTION_PICK.
        android.content.Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the picture's URI, as a gallery would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(picture));
        idle();
    }

    /** 2.8: the two doctor pages (photo, title, place, birthday; school, numbers, category,
     * speciality, qualification, certificate) create the doctor on the backend; OTP page next. */
    @Test
    public void doctorRegistrationCreatesTheDoctor() throws Exception {
        // Storage permissions are granted up front, and the photo tap below is expected to start a
        // pick straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        StreamlineSignUpActivity choice = signUpChoice();
        choice.findViewById(R.id.yes_btn).performClick();
        DoctorSignUpActivity doc = (DoctorSignUpActivity) next(choice);
        DoctorSignUpFragment1 p1 = fragment(doc, DoctorSignUpFragment1.class);
        p1.getView().findViewById(R.id.photoContainer).performClick();
        idle();
        answerPick(doc);
        // The chosen picture is recorded as the profile image path.
        assertNotNull(p1.profileImagePath);
        p1.mFullName.setText("Dr Win");
        p1.mEmail.setText("drwin@example.com");
        p1.mContactNo.setText("955500011");
        p1.mPassword.setText("abc12345");
        p1.mNRC.setText("12/ABC(N)123456");
        p1.mLanguage.setText("Myanmar, English");
        p1.mTitle.performClick();
        idle();
        // Takes the first title in the list.
        pick(0);
        waitFor(() -> !p1.states.isEmpty());
        p1.mState.performClick();
        idle();
        // Stays 0 if state 12 is missing from the list.
        int yangon = 0;
        for (State s : p1.states) if (s.getStateId() == 12) yangon = p1.states.indexOf(s);
        pick(yangon);
        waitFor(() -> !p1.townships.isEmpty() && p1.townships.get(0).getStateId() == 12);
        p1.mTownship.performClick();
        idle();
        pick(0);
        p1.mBirthday.performClick();
        idle();
        DatePickerDialog born = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 3 March 1980, with the month index 2 being zero-based.
        born.updateDate(1980, 2, 3);
        born.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        p1.mNext.performClick();
        idle();
        // A complete first page moves the pager to page 1.
        assertEquals(1, doc.mViewPager.getCurrentItem());

        DoctorSignUpFragment2 p2 = fragment(doc, DoctorSignUpFragment2.class);
        p2.mMedicalSchool.setText("UM1");
        p2.mRegistrationNumber.setText("SAMA-1234");
        p2.mPracticingSince.performClick();
        idle();
        DatePickerDialog since = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The practising-since date, 1 February 2010.
        since.updateDate(2010, 1, 1);
        since.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        p2.mCategory.performClick();
        idle();
        // Tapping the category loads the sign-up info, which the loop below needs.
        waitFor(() -> p2.signUpInfo != null);
        int paediatrics = 0;
        for (com.garrenia.model.SignUpInfoCategory c : p2.signUpInfo.getCategoryList())
            if ("Paediatrics".equals(c.getText())) paediatrics = p2.signUpInfo.getCategoryList().indexOf(c);
        // Category takes the Paediatrics row and the other two take their first row. A dialog is
        // confirmed only if it stays open with a visible OK button, as happens with multi-choice
        // lists.
        for (android.view.View v : new android.view.View[]{p2.mCategory, p2.mSpeciality, p2.mQualification}) {
            v.performClick();
            idle();
            pick(v == p2.mCategory ? paediatrics : 0);
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            android.widget.Button ok = d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                    : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
            if (d.isShowing() && ok != null && ok.getVisibility() == android.view.View.VISIBLE) {
                ok.performClick();
                idle();
            }
        }
        p2.getView().findViewById(R.id.mbbs).performClick();
        idle();
        answerPick(doc);
        // The MBBS certificate picked from the gallery is recorded as a path.
        assertNotNull(p2.certMbbsPath);
        p2.mTnc.setChecked(true);
        p2.mNext.performClick();
        waitFor(() -> doc.getString(R.string.signup_success_msg).equals(dialogMessage()));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        // After the success dialog the pager is on page 2, the OTP page.
        assertEquals(2, doc.mViewPager.getCurrentItem());
        JsonObject u = null;
        for (JsonObject x : server.store.users.values()) if (x.has("Email") && "\"drwin@example.com\"".equals(x.get("Email").toString())) u = x;
        assertNotNull(u);
        // The new account is stored with Role 2, the doctor role.
        assertEquals(2, u.get("Role").getAsInt());
        assertEquals("SAMA-1234", u.get("RegisterNumber").getAsString());
        // the Paediatrics group's list shows the new doctor with the country the app sent, the
        // chosen speciality once and then the chosen qualification
        signedInPatient("drwin.patient@example.com");
        // Opens group 12 in category 2 directly with a Groups parsed from JSON.
        com.garrenia.ui.home.DoctorListActivity.start(doc, com.garrenia.model.Groups.fromJson(
                "{\"GroupId\":12,\"CategoryId\":2,\"GroupName\":\"Paediatrics doctors\"}"));
        Activity list = next(doc);
        waitFor(() -> texts(list).contains("Dr Win"));
        // The line joins the country the app sent with the languages typed on page 1.
        assertTrue(texts(list).contains("Myanmar \u2022 Myanmar, English"));
        assertTrue(texts(list).contains("General Medicine,MBBS"));
    }

    /** 2.9 (no opener in the app; started as the host would): the corporate member form, its
     * company and branch pickers and consent create the member on the backend. */
    @Test
    public void corporateMemberRegistration() throws Exception {
        // The form is started directly with an intent.
        CorporateSignUpActivity form = (CorporateSignUpActivity) start(
                new android.content.Intent(ctx(), CorporateSignUpActivity.class));
        form.bankNameView.performClick();
        // Row 0 of the company list; choose returns the picked row's result to the form.
        choose(form, 0);
        form.branchAddressView.performClick();
        // Row 0 of the branch list for the chosen company.
        choose(form, 0);
        form.fullName.setText("Aung Aung");
        form.email.setText("member@example.com");
        form.password.setText("abc12345");
        form.confirmPassword.setText("abc12345");
        form.icNumber.setText("12/XYZ(N)654321");
        form.phoneNumber.setText("977700022");
        waitFor(() -> !form.states.isEmpty());
        form.mState.performClick();
        idle();
        int yangon = 0;
        for (State s : form.states) if (s.getStateId() == 12) yangon = form.states.indexOf(s);
        pick(yangon);
        waitFor(() -> !form.townships.isEmpty() && form.townships.get(0).getStateId() == 12);
        form.mTownship.performClick();
        idle();
        pick(0);
        form.mBirthday.performClick();
        idle();
        DatePickerDialog born = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 7 July 1985, with the month index 6 being zero-based.
        born.updateDate(1985, 6, 7);
        born.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        form.tncCheckBox.setChecked(true);
        form.nextButton.performClick();
        // Next starts the consent screen with the registration attached.
        Activity consent = next(form);
        // The REGISTRATION extra is JSON, and its corporate user type is 1.
        assertEquals(1, Registration.fromJson(consent.getIntent().getStringExtra("REGISTRATION")).getCorporateUserType());
        consent.findViewById(R.id.submit).performClick();
        // Consent sends the registration, and the member appears in the store only when the reply
        // comes back.
        waitFor(() -> server.store.users.values().stream().anyMatch(x -> x.has("Email")
                && "\"member@example.com\"".equals(x.get("Email").toString())));
        JsonObject u = server.store.users.values().stream().filter(x -> x.has("Email")
                && "\"member@example.com\"".equals(x.get("Email").toString())).findFirst().get();
        assertEquals(form.corporateId, u.get("CorporateId").getAsInt());
        assertEquals(form.branchId, u.get("BranchId").getAsInt());
        // Both ids came from the pickers and were sent unchanged.
        assertTrue(form.corporateId > 0 && form.branchId > 0);
    }

    /** 2.9, third-party-administrator path (no opener in the app; started as the host would):
     * consent, then the login form registers the member, who lands on home signed in. */
    @Test
    public void tpaMemberIsRegisteredAndSignedIn() throws Exception {
        // Corporate 2, branch 3, source type 1 and the member's sign-up fields, passed as the
        // TPA_REGISTRATION extra.
        String tpa = "{\"Corporate\":{\"CorporateId\":2},\"Branch\":{\"BranchId\":3},\"SourceType\":1,"
                + "\"TPAUserRegister\":{\"Email\":\"tpa@example.com\",\"Password\":\"abc12345\",\"Nickname\":\"Tin\"}}";
        Activity consent = start(new android.content.Intent(ctx(), com.garrenia.ui.login.ConsentActivity.class)
                .putExtra("TPA_REGISTRATION", tpa));
        consent.findViewById(R.id.submit).performClick();
        // Consent hands over to the login form instead of asking for OTP.
        Activity login = next(consent);
        assertEquals(LoginActivity.class, login.getClass());
        // The login form signs the member in and opens home with no further input.
        assertEquals(HomeActivity.class, next(login).getClass());
        assertTrue(UserSession.isLoggedIn(ctx()));
        JsonObject u = server.store.users.get(UserSession.getCurrentUser(ctx()).getUserId());
        assertEquals("\"tpa@example.com\"", u.get("Email").toString());
        // The stored member carries the corporate id from the extra.
        assertEquals(2, u.get("CorporateId").getAsInt());
    }
}
