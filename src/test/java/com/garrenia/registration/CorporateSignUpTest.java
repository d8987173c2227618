/*
 * Tests corporate and third-party-administrator sign-up. ConsentActivity gets a REGISTRATION or
 * TPA_REGISTRATION JSON extra, LoginActivity gets args_corp_reg, and CorporateSignUpActivity's
 * form rules are checked. Assertions read the UI (toasts, field errors, started intents) and the
 * server store's users and tokens maps. The helpers drain the main looper (idle), find a stored
 * user by e-mail (account), build the consent intent and a minimal registration, complete a picker
 * started for a result (choose) and click a row of the latest list dialog (pick). memberFormRules
 * is ordered: bad input first, then the corrected input, each step reading state the one before
 * left.
 */
package com.garrenia.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.AppTestBase;
import com.garrenia.model.Registration;
import com.garrenia.model.User;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.login.ConsentActivity;
import com.garrenia.ui.login.CorporateSignUpActivity;
import com.garrenia.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2.9: the third-party-administrator path and the rules of the corporate member form,
 * which the login screen opens. Nothing in the app hands ConsentActivity a TPA registration, so the
 * tests start it as the host would.
 */
public class CorporateSignUpTest extends AppTestBase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The backend stand-in's account with this e-mail, or null. */
    private static JsonObject account(String email) {
        // Linear scan over the stored users; users without Email are skipped and the first match
        // wins.
        for (JsonObject u : server.store.users.values())
            if (u.has("Email") && email.equals(u.get("Email").getAsString())) return u;
        return null;
    }

    /** Consent screen started with the extra its caller puts ("REGISTRATION" or "TPA_REGISTRATION"). */
    private static ConsentActivity consent(String key, JsonObject value) throws Exception {
        // The extra is the JSON text, so the activity receives a String, not an object.
        return (ConsentActivity) start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                ConsentActivity.class.getName()).putExtra(key, value.toString()));
    }

    private static JsonObject registration(String email) {
        JsonObject reg = new JsonObject();
        reg.addProperty("Email", email);
        reg.addProperty("Password", "abc12345");
        reg.addProperty("Nickname", "Hla Hla");
        // Gives each e-mail its own phone number: the remainder lies strictly between -100000000
        // and 100000000, so abs yields at most 8 digits. A hash of 123456789 gives "923456789".
        reg.addProperty("PhoneNumber", "9" + Math.abs(email.hashCode() % 100000000));
        return reg;
    }

    /** 2.9, third-party-administrator path: consent ends the current session, the login screen
     * registers the member with the corporate and branch, and home opens for the new account. */
    @Test
    public void tpaMemberIsRegisteredThroughLogin() throws Exception {
        // A session exists beforehand so the test can check that consent ends it.
        User before = signedInPatient("reg-before@example.com");
        JsonObject tpa = new JsonObject();
        JsonObject corp = new JsonObject();
        corp.addProperty("CorporateId", 2);
        JsonObject branch = new JsonObject();
        branch.addProperty("BranchId", 3);
        tpa.add("Corporate", corp);
        tpa.add("Branch", branch);
        tpa.addProperty("SourceType", 1);
        tpa.add("TPAUserRegister", registration("reg-tpa@example.com"));
        ConsentActivity c = consent("TPA_REGISTRATION", tpa);
        c.findViewById(R.id.submit).performClick();
        // Polls until consent has started its next activity, which follows the session ending.
        waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
        // The earlier access token is gone from the server's tokens.
        assertFalse(server.store.tokens.containsKey(before.getAccessToken()));
        // The intent is started by hand here, and the registration happens in the login screen.
        Activity login = start(shadowOf(c).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(c.isFinishing());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        JsonObject u = account("reg-tpa@example.com");
        assertEquals(2, u.get("CorporateId").getAsInt());
        assertEquals(3, u.get("BranchId").getAsInt());
        // The token the login screen saved maps, in the store, to the new user's id.
        assertEquals(u.get("UserId").getAsLong(), (long) server.store.tokens.get(app.common.UserSession.getToken(login)));
    }

    /** 2.9 failure paths: a registration the backend refuses shows its message, on the consent page
     * (its form back) and on the TPA login (which stays, its progress closed). */
    @Test
    public void refusedRegistrationShowsTheBackendMessage() throws Exception {
        String taken = "An account with this e-mail or phone number already exists.";
        // Registers the same payload first, so the consent attempt below is refused as a
        // duplicate.
        post("/api/account/registerv2", registration("reg-taken@example.com"));
        ConsentActivity c = consent("REGISTRATION", registration("reg-taken@example.com"));
        c.findViewById(R.id.submit).performClick();
        waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
        idle();
        // The form container is visible again after the refusal.
        assertEquals(View.VISIBLE, c.findViewById(R.id.content_Container).getVisibility());
        // Clears toasts so the next wait cannot match the first refusal.
        ShadowToast.reset();
        JsonObject tpa = new JsonObject();
        // Only TPAUserRegister is set; the duplicate e-mail alone causes the refusal.
        tpa.add("TPAUserRegister", registration("reg-taken@example.com"));
        LoginActivity login = (LoginActivity) start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                LoginActivity.class.getName()).putExtra("args_corp_reg", tpa.toString()));
        waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertFalse(login.progressDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** 2.9 error path: opened without a connection, the form says that one is needed. */
    @Test
    public void offlineFormAsksForAConnection() throws Exception {
        // Removes the active network before the form opens.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity form = start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                CorporateSignUpActivity.class.getName()));
        assertTrue(texts(form).contains(form.getString(R.string.error_internet_required)));
    }

    /** Opens the picker the form started for a result, taps a row, hands the result back. */
    private static void choose(Activity form, int row) throws Exception {
        // Takes the request the form started; its request code chooses the list id below.
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = start(req.intent);
        RecyclerView list = picker.findViewById(req.requestCode == 4 ? android.R.id.list : R.id.list);
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
        // The picker's result is handed back by hand, then cleared, so later assertNull checks see
        // only new intents.
        shadowOf(form).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(form).clearNextStartedActivities();
        idle();
    }

    /** Picks an item of the list dialog shown last. */
    private static void pick(int position) {
        ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item view comes from the adapter, and the position is also used as the id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        idle();
    }

    /** 2.9 rules: the branch asks for a company first and shows its own placeholder after one is
     * picked; a dependant must give the employee's name and id; short or unequal passwords and a
     * future birthday are refused and nothing goes on to consent; once mended, the relationship,
     * the employee's name and the purpose go to consent, and the member (e-mail optional) is made. */
    @Test
    public void memberFormRules() throws Exception {
        Activity login = launch();
        login.findViewById(R.id.corporate_sign_up).performClick();
        CorporateSignUpActivity form = (CorporateSignUpActivity) start(shadowOf(login).getNextStartedActivity());
        // Branch before company is refused: nothing starts and a toast asks for the company.
        form.branchAddressView.performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(form.getString(R.string.please_select_the_name_of_bank_company_insurance), ShadowToast.getTextOfLatestToast());
        form.bankNameView.performClick();
        choose(form, 0);
        assertEquals("Acme Trading Co.", form.bankNameView.getText().toString());
        // Once a company is picked, the branch field shows its own placeholder.
        assertEquals(form.getString(R.string.bank_company_insurance_branch_address), form.branchAddressView.getText().toString());

        form.employeeOptionView.performClick();
        idle();
        // Item 1 is the dependant option, which reveals the employee name fields.
        pick(1);
        assertEquals(View.VISIBLE, form.employeeNameLayout.getVisibility());
        // Five characters, and a confirmation that differs.
        form.password.setText("abc12");
        form.confirmPassword.setText("abc123");
        form.mBirthday.performClick();
        idle();
        android.app.DatePickerDialog born = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // January 1 of next year is a future date.
        born.updateDate(java.time.Year.now().getValue() + 1, 0, 1);
        born.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Invalid birth date", ShadowToast.getTextOfLatestToast());
        // The refused date leaves birthday null.
        assertNull(form.birthday);
        // With every fault present, Next marks each field and starts nothing.
        form.nextButton.performClick();
        String required = form.getString(R.string.error_field_required);
        assertEquals(required, String.valueOf(form.employeeName.getError()));
        assertEquals(required, String.valueOf(form.employeeId.getError()));
        assertEquals(form.getString(R.string.password_min_6_character_with_alphanumeric), String.valueOf(form.password.getError()));
        assertEquals(form.getString(R.string.pass_no_match), String.valueOf(form.confirmPassword.getError()));
        assertEquals(form.getString(R.string.please_select_the_name_of_bank_company_insurance_branch_address), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        form.branchAddressView.performClick();
        // Row 1 is the branch the final wait expects, with BranchId 2.
        choose(form, 1);
        // The purpose options are waited for after the branch is set.
        waitFor(() -> form.purposeOptions != null);
        form.purposeView.performClick();
        idle();
        // The purposes sit in a popup window, not a dialog, so they are read from the latest
        // popup.
        ListView purposes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 gives SignUpPurpose "2".
        purposes.performItemClick(purposes.getAdapter().getView(1, null, purposes), 1, 1);
        form.fullName.setText("Aye Aye");
        form.password.setText("abc12345");
        form.confirmPassword.setText("abc12345");
        form.icNumber.setText("12/ABC(N)654321");
        form.phoneNumber.setText("977123456");
        form.employeeName.setText("Ko Ko");
        form.employeeId.setText("EMP-77");
        // States load asynchronously.
        waitFor(() -> !form.states.isEmpty());
        form.mState.performClick();
        idle();
        pick(0);
        // Waits until the township list belongs to the chosen state, so a stale list is not picked
        // from.
        waitFor(() -> !form.townships.isEmpty() && form.townships.get(0).getStateId() == form.states.get(0).getStateId());
        form.mTownship.performClick();
        idle();
        pick(0);
        form.mBirthday.performClick();
        idle();
        born = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, as DatePickerDialog months start at 0.
        born.updateDate(1985, 5, 20);
        born.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        form.tncCheckBox.setChecked(true);
        form.nextButton.performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        Registration reg = Registration.fromJson(next.getStringExtra("REGISTRATION"));
        // User type 2 follows from the dependant option picked earlier.
        assertEquals(2, reg.getCorporateUserType());
        assertEquals("Ko Ko", reg.getEmployeeDependantName());
        assertEquals("2", reg.getSignUpPurpose());
        // No e-mail was entered, yet submitting consent creates the account, found by phone number
        // and branch.
        start(next).findViewById(R.id.submit).performClick();
        waitFor(() -> server.store.users.values().stream().anyMatch(u -> u.has("PhoneNumber")
                && "977123456".equals(u.get("PhoneNumber").getAsString()) && u.get("BranchId").getAsInt() == 2));
    }
}
