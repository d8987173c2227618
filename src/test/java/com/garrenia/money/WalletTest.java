/*
 * Drives the coin wallet screens under Robolectric and checks both the UI and the server's store
 * (topUps, cashOuts). Each test signs a patient in with helpers inherited from MoneyTestBase and
 * often seeds a balance with topUp. It then starts an activity, clicks its views and checks
 * toasts, dialogs or the fragment shown against the store. The helpers shown, topUpScreen and
 * confirmTopUp drain the main looper, so fragment transactions and clicks have taken effect before
 * the next step reads state. topUpScreen also serves as the balance check, since it reopens
 * TopUpActivity and waits for an exact balance label.
 */
package com.garrenia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garrenia.model.User;
import com.garrenia.ui.rewards.RewardsActivity;
import com.garrenia.ui.topup.NewTopupForm;
import com.garrenia.ui.topup.PaymentGatewayFragment;
import com.garrenia.ui.topup.TopUpActivity;
import com.garrenia.ui.topup.TopUpFragment;
import com.garrenia.ui.transaction.CashOutActivity;
import com.garrenia.ui.transaction.TransactionHistoryActivity;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 12: the coin wallet. */
public class WalletTest extends MoneyTestBase {

    /**
     * Idles the main looper before the lookup so pending fragment transactions have committed;
     * without it the previous fragment, or null, could come back. The cast requires the activity
     * to be a FragmentActivity.
     */
    static Fragment shown(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The top-up screen as the home top-up card opens it, with its order id and balance loaded. */
    static NewTopupForm topUpScreen(long balance) throws Exception {
        TopUpActivity a = (TopUpActivity) start(new Intent(RuntimeEnvironment.getApplication(), TopUpActivity.class));
        NewTopupForm form = (NewTopupForm) shown(a);
        // Both conditions must hold, and the label must match exactly "<balance> points": a
        // balance of 12000 needs the text "12000 points", so any other balance keeps waitFor
        // polling.
        waitFor(() -> form.orderId != null && (balance + " points").equals(form.balance_point.getText().toString()));
        return form;
    }

    /** The confirm dialog's OK (the dialog's own view). */
    static void confirmTopUp() {
        // The OK view is part of the dialog's own layout, so it is found by id rather than through
        // getButton as the cash-out tests do.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Runs the work posted by the click before the caller starts waiting on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 12.1: a preset amount is confirmed, the gateway form opens for the order; once paid the balance grows. */
    @Test
    public void topUpCoinsWithAPresetAmount() throws Exception {
        User patient = signedInPatient("wallet121@example.com");
        // Seeds the balance before the screen opens, so topUpScreen(2000) passes only once that
        // balance is loaded.
        topUp(patient, 2000);
        NewTopupForm form = topUpScreen(2000);
        assertTrue(form.threelayout.isShown() && form.btn_topup.isShown());
        // Keeps the order id from before the click, so it can be matched against the gateway's
        // arguments and the store entry.
        String order = form.orderId;
        // threelayout is the preset chosen here; the asserts below expect it to mean 10000.
        form.threelayout.performClick();
        form.btn_topup.performClick();
        confirmTopUp();
        waitFor(() -> shown(form.getActivity()) instanceof PaymentGatewayFragment);
        Fragment gateway = shown(form.getActivity());
        assertEquals(order, gateway.getArguments().getString("ORDER_ID"));
        assertEquals(10000, gateway.getArguments().getInt("AMOUNT"));
        assertEquals(10000, server.store.topUps.get(order).get("Amount").getAsLong());
        // Completing the order on the server adds its 10000 to the seeded 2000, so the reopened
        // screen must show 12000.
        server.store.completeTopUp(order);
        topUpScreen(12000);
    }

    /** 12.1 rules: a typed amount the server refuses shows its reason, and no gateway opens. */
    @Test
    public void aTypedZeroAmountIsRefused() throws Exception {
        signedInPatient("wallet121b@example.com");
        NewTopupForm form = topUpScreen(0);
        form.checkbox.performClick();
        form.enteramount_edittext.setText("0");
        form.btn_topup.performClick();
        confirmTopUp();
        // The expected toast is the server's refusal text for a zero amount.
        waitFor(() -> "Enter an amount.".equals(ShadowToast.getTextOfLatestToast()));
        // The top-up form is still the fragment in the container, so no gateway replaced it.
        assertTrue(shown(form.getActivity()) instanceof NewTopupForm);
    }

    /** 12.2: the alternative form (hosted where its handler puts the gateway) tops up a listed amount. */
    @Test
    public void topUpWithTheAlternativeForm() throws Exception {
        signedInPatient("wallet122@example.com");
        // TopUpActivity opened with a zero balance is reused as the host, because the gateway is
        // placed in that activity's container.
        TopUpActivity a = (TopUpActivity) topUpScreen(0).getActivity();
        TopUpFragment form = new TopUpFragment();
        // commitNow replaces the form synchronously, so its fields can be polled right after.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.container, form).commitNow();
        // More than one child is needed because row 1 is clicked below.
        waitFor(() -> form.orderId != null && form.mList.getChildCount() > 1);
        // The extra idle lets the list lay out, so findViewHolderForAdapterPosition(1) returns a
        // holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        form.mList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(10000, form.amount.intValue());
        form.btnTopUp.performClick();
        confirmTopUp();
        waitFor(() -> shown(a) instanceof PaymentGatewayFragment);
        // The order the alternative form created was stored with the amount of the clicked row.
        assertEquals(10000, server.store.topUps.get(form.orderId).get("Amount").getAsLong());
    }

    /** 12.3: the whole balance goes to the chosen bank account; the balance is then 0. */
    @Test
    public void cashOutToABankAccount() throws Exception {
        User patient = signedInPatient("wallet123@example.com");
        topUp(patient, 7000);
        CashOutActivity a = (CashOutActivity) start(new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class));
        // The bank list loads asynchronously; selecting before it is filled would pick nothing.
        waitFor(() -> a.bankAdapter.getCount() > 0);
        // Position 1 is the bank that the record assertion below expects.
        a.bankSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        a.accountNumberView.setText("1234567890");
        a.accountNameView.setText("Test Patient");
        a.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the activity to finish, which happens after the request succeeds, before the
        // toast and store are read.
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.cash_out_success), ShadowToast.getTextOfLatestToast());
        // The newest cashOuts entry is the one this request made; its bank object carries the
        // chosen name.
        assertEquals("Union Bank", server.store.cashOuts.get(server.store.cashOuts.size() - 1)
                .getAsJsonObject("bank").get("BankName").getAsString());
        // A zero balance on the reopened top-up screen shows that the whole 7000 went out.
        topUpScreen(0);
    }

    /** 12.3 rules: an empty account is marked; nothing to cash out shows the server's reason. */
    @Test
    public void cashOutNeedsAnAccountAndABalance() throws Exception {
        User patient = signedInPatient("wallet123b@example.com");
        CashOutActivity a = (CashOutActivity) start(new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class));
        waitFor(() -> a.bankAdapter.getCount() > 0);
        // Submitting with empty fields stops on the account number with the required-field error.
        a.findViewById(R.id.submit).performClick();
        assertEquals(a.getString(R.string.error_field_required), a.accountNumberView.getError().toString());
        a.accountNumberView.setText("1234567890");
        a.accountNameView.setText("Test Patient");
        // No topUp was made for this patient, so the server refuses the request with its reason.
        a.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "There is nothing to cash out.".equals(ShadowToast.getTextOfLatestToast()));
        // Checks by UserId that the refusal recorded no cash-out for this patient.
        assertTrue(server.store.cashOuts.stream().noneMatch(c -> c.get("UserId").getAsLong() == patient.getUserId()));
    }

    /** 12.4: a top-up and a cash-out made before are listed, with the total. */
    @Test
    public void transactionHistoryListsEarlierMoves() throws Exception {
        User patient = signedInPatient("wallet124@example.com");
        // The order matters: 4000 is topped up, then all of it is cashed out, then 1500 more, so
        // the total is 4000 - 4000 + 1500 = 1500.
        topUp(patient, 4000);
        com.google.gson.JsonObject account = new com.google.gson.JsonObject();
        account.addProperty("AccountHolderName", "Test Patient");
        account.addProperty("AccountNumber", "555");
        // Posts the cash-out straight to the API, bypassing CashOutActivity.
        post("/Api/Transaction/RequestCashOut?accessToken=" + patient.getAccessToken(), account);
        topUp(patient, 1500);
        TransactionHistoryActivity a = (TransactionHistoryActivity) start(
                new Intent(RuntimeEnvironment.getApplication(), TransactionHistoryActivity.class));
        // Three rows, one for each move, and a filled total.
        waitFor(() -> a.list.getChildCount() == 3 && a.totalView.getText().length() > 0);
        assertEquals(a.getString(R.string.transaction_total, "1500"), a.totalView.getText().toString());
        // Row amounts use grouping separators and a sign ("-4,000"), while the total above is
        // plain "1500". The texts are also the failure message.
        assertTrue(texts(a).toString(), texts(a).containsAll(java.util.Arrays.asList("1,500", "-4,000", "4,000", "Cash-out to 555")));
    }

    /** 12.5: valid rewards on the first tab, expired ones on the second. */
    @Test
    public void rewardsValidAndExpired() throws Exception {
        signedInPatient("wallet125@example.com");
        RewardsActivity a = (RewardsActivity) start(new Intent(RuntimeEnvironment.getApplication(), RewardsActivity.class));
        // Both tabs load on their own, so the wait polls until two valid titles and one expired
        // title are there.
        waitFor(() -> rewards(a, true).size() == 2 && rewards(a, false).size() == 1);
        assertTrue(rewards(a, true).containsAll(java.util.Arrays.asList("Free consultation", "10% off lab tests")));
        assertEquals("New year health check", rewards(a, false).get(0));
        assertTrue(texts(a).contains("Free consultation"));
    }

    /** The reward titles on the valid or the expired tab. */
    static java.util.List<String> rewards(RewardsActivity a, boolean valid) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Every fragment in the manager is cast to RewardsFragment, so any other fragment there
        // would throw ClassCastException.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            com.garrenia.ui.rewards.RewardsFragment r = (com.garrenia.ui.rewards.RewardsFragment) f;
            // A fragment whose adapter is still null is skipped, so the result grows as tabs load;
            // the caller's waitFor polls it.
            if (r.isValid == valid && r.adapter != null) {
                for (int i = 0; i < r.adapter.rewards.size(); i++) out.add(r.adapter.rewards.get(i).getTitle());
            }
        }
        return out;
    }
}
