/*
 * Covers saving, choosing and deleting payment cards, with shared helpers that bring up each
 * screen. `cardList()` starts the card list directly and waits for its rows. `cardForm()` follows
 * the list's first row to the add-payment screen and then to the card form, starting each recorded
 * intent by hand and waiting for the key or token each screen loads. `cards()` counts a user's
 * cards in `server.store` under its lock, because server threads change that list. Tests type into
 * the form, submit, and check field errors, toasts, dialogs and that count.
 */
package com.garrenia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braintreepayments.api.BraintreeFragment;
import com.garrenia.model.User;
import com.garrenia.ui.card.AddPaymentActivity;
import com.garrenia.ui.card.EditCreditCardActivity;
import com.garrenia.ui.card.SelectPaymentActivity;
import com.google.gson.JsonObject;

import io.card.payment.CardIOActivity;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 13: cards and payment methods. */
public class CardTest extends MoneyTestBase {

    /** The card list as the lab-test screen's "Add Payment" opens it, loaded. */
    static SelectPaymentActivity cardList() throws Exception {
        SelectPaymentActivity list = (SelectPaymentActivity) start(
                new Intent(RuntimeEnvironment.getApplication(), SelectPaymentActivity.class));
        // Rows alone are not enough; the container must also be visible before texts are read.
        waitFor(() -> list.list.getChildCount() > 0 && list.listContainer.getVisibility() == android.view.View.VISIBLE);
        return list;
    }

    /** The card form, reached from the empty card list through the add-payment screen, ready to send. */
    static EditCreditCardActivity cardForm(SelectPaymentActivity list) throws Exception {
        // On a user with no cards, the first row is the "ADD PAYMENT" entry that `addATypedCard`
        // asserts.
        list.list.getChildAt(0).performClick();
        // Robolectric only records started activities, so each intent is started explicitly to get
        // the next screen.
        AddPaymentActivity add = (AddPaymentActivity) start(shadowOf(list).getNextStartedActivity());
        // Waits for the account key to load before opening the card form.
        waitFor(() -> add.accountKey != null);
        add.creditcardContainer.performClick();
        EditCreditCardActivity form = (EditCreditCardActivity) start(shadowOf(add).getNextStartedActivity());
        // Waits until the form has its client token before text is entered and submitted.
        waitFor(() -> form.clientToken != null);
        return form;
    }

    /** The user's saved cards on the stand-in (read under its lock: its threads change the list). */
    static long cards(User user) {
        synchronized (server.store) {
            return server.store.cards.stream().filter(c -> c.get("_user").getAsLong() == user.getUserId()).count();
        }
    }

    /** 13.1: a typed card the card service accepts is saved, and the card list shows it. */
    @Test
    public void addATypedCard() throws Exception {
        User patient = signedInPatient("card131@example.com");
        SelectPaymentActivity list = cardList();
        assertTrue(texts(list).contains("ADD PAYMENT"));
        EditCreditCardActivity form = cardForm(list);
        form.mCreditcard.setText("4111111111111111");
        form.mExpiryDate.setText("1230");
        form.mCvv.setText("123");
        // The field formats as digits are typed: 16 digits come out in four groups of four.
        assertEquals("4111 1111 1111 1111", form.mCreditcard.getText().toString());
        // The expiry field inserts a slash, turning "1230" into "12/30".
        assertEquals("12/30", form.mExpiryDate.getText().toString());
        // Makes the card service approve this submission, so the card reaches the server.
        BraintreeFragment.setApprovedForTest(true);
        form.findViewById(R.id.submit).performClick();
        waitFor(form::isFinishing);
        assertEquals(1, cards(patient));
        // The list refreshes to the saved card, shown as its last four digits after a mask.
        waitFor(() -> texts(list).contains("**** 1111"));
    }

    /** 13.1 rules: a declined card shows the service's reason and saves nothing; bad or Amex numbers never go out; scanning needs the camera. */
    @Test
    public void declinedInvalidAndAmexCardsAreNotSaved() throws Exception {
        User patient = signedInPatient("card131b@example.com");
        EditCreditCardActivity form = cardForm(cardList());
        // Differs from the accepted test number only in its last digit and must be rejected on the
        // field itself.
        form.mCreditcard.setText("4111111111111112");
        form.findViewById(R.id.submit).performClick();
        // Runs the main looper's pending work so the field error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid Card Number", form.mCreditcard.getError().toString());
        form.mCreditcard.setText("378282246310005");
        form.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The 15-digit Amex number is refused with a toast, not a field error.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry we do not accept American Express"));
        form.mCreditcard.setText("5555555555554444");
        form.mExpiryDate.setText("0129");
        form.findViewById(R.id.submit).performClick();
        // Waits specifically for an androidx `AlertDialog`, which is the form's decline message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog declined = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Credit card was declined", ((TextView) declined.findViewById(android.R.id.message)).getText().toString());
        // A declined card leaves the user with no saved card.
        assertEquals(0, cards(patient));

        form.findViewById(R.id.scanBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Feeds the form a denied camera result for request code 73, as if the user refused the
        // permission prompt.
        form.onRequestPermissionsResult(73, new String[]{Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        waitFor(() -> "Camera Permission Denied".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.scanBtn).performClick();
        // With the permission granted, scanning starts the card-scanning activity for a result.
        assertEquals(CardIOActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** 13.2: a saved card is listed; a tap picks it and goes back. */
    @Test
    public void chooseASavedCard() throws Exception {
        User patient = signedInPatient("card132@example.com");
        // `savedCard()` gives the patient a card before the list loads, so the list shows a saved
        // row instead of only the add entry.
        savedCard(patient);
        SelectPaymentActivity list = cardList();
        assertTrue(texts(list).toString(), texts(list).contains("**** 1111"));
        assertTrue(texts(list).contains("Default"));
        // Tapping a saved card picks it, and the list finishes to return the choice.
        list.list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    /** 13.3: a long press shows the card's details; deleting removes that card, not the default one. */
    @Test
    public void deleteTheShownCard() throws Exception {
        User patient = signedInPatient("card133@example.com");
        savedCard(patient);
        JsonObject second = new JsonObject();
        second.addProperty("PaymentMethodNonce", "tokencc_second_4444");
        // The second card is posted through the API directly, so the list starts with two cards.
        post("/Api/Payment/PaymentMethod?accessToken=" + patient.getAccessToken(), second);
        SelectPaymentActivity list = cardList();
        waitFor(() -> list.list.getChildCount() == 2);
        // A long press on the second row shows that card's details, where the delete button is.
        list.list.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The server removes the card asynchronously, so the test waits for the count instead of
        // asserting at once.
        waitFor(() -> cards(patient) == 1);
        // The remaining card is the fixture one, which proves the long-pressed row was the second
        // card and only it was deleted.
        assertEquals("tokencc_fixture_1111", server.store.cards.stream()
                .filter(c -> c.get("_user").getAsLong() == patient.getUserId()).findFirst().get()
                .get("PaymentMethodNonce").getAsString());
        // The list reloads to one row after the delete.
        waitFor(() -> list.list.getChildCount() == 1);
    }
}
