/*
 * Robolectric tests that drive the lab-test screens as a patient and a doctor would, then check
 * both what the screens show and the records held in the test server's store. Each test signs a
 * user in and opens a consultation room through the base fixtures, and usually places an order. It
 * then starts activities, clicks views and follows the intents those clicks record. The static
 * helpers chain together: detailFromList and openUnpaid reach a fully loaded detail screen, payNow
 * fills the personal-info form and ends in confirm, and addPackage with pick build a doctor's
 * order.
 */
package com.garrenia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.login.listeners.AppUtils;

import com.garrenia.lab_test.AddPackageActivity;
import com.garrenia.lab_test.LabTestDetailActivity;
import com.garrenia.lab_test.LabTestDetailActivityForDoctor;
import com.garrenia.lab_test.LabTestHistoryActivity;
import com.garrenia.lab_test.LabTestListDialogFragment;
import com.garrenia.lab_test.TestResultActivity;
import com.garrenia.lab_test.PersonalInfoActivity;
import com.garrenia.model.User;
import com.garrenia.ui.card.SelectPaymentActivity;
import com.garrenia.ui.home.LabTestListActivity;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 10: lab tests. */
public class LabTestTest extends MoneyTestBase {

    /** 10.1: the patient's ordered test is listed; a tap opens its payable detail. */
    @Test
    public void myLabTestsListsAnOrderedTest() throws Exception {
        User patient = signedInPatient("lab101@example.com");
        // orderTests returns the new assessment's id, which the detail intent must later carry as
        // its "Id" extra.
        String id = orderTests(consultation(patient), "TP1");
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), LabTestListActivity.class));
        // The list fills asynchronously, so the first row is clicked only once its test name
        // appears among the screen's texts.
        waitFor(() -> texts(list).contains("Full blood count"));
        RecyclerView rows = list.findViewById(android.R.id.list);
        // Row 0 is the only row, because this patient has exactly one order.
        rows.getChildAt(0).performClick();
        // The click only records the intent under Robolectric and launches nothing, so the intent
        // itself is inspected.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LabTestDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("Id"));
    }

    /** 10.1: an unpaid order reads "Pending Payment" and its detail offers payment; once paid it reads "Paid" and offers none. */
    @Test
    public void anUnpaidOrderIsPendingAndOfferedForPayment() throws Exception {
        User patient = signedInPatient("lab101b@example.com");
        String id = orderTests(consultation(patient), "TP3");
        // detailFromList asserts the row's status text and returns the detail only once its
        // assessment has loaded.
        LabTestDetailActivity unpaid = detailFromList("Pending Payment");
        assertEquals(android.view.View.VISIBLE, unpaid.payNow.getVisibility());
        assertEquals(android.view.View.GONE, unpaid.paidLayout.getVisibility());
        // A top-up of 8000 covers the full TP3 price that reviewAndPayAnOrderedTest shows before
        // any promo code.
        topUp(patient, 8000);
        // Payment is confirmed directly on the server rather than through the screens, so the next
        // pass through the list reads the order as paid.
        post("/Api/TestAssessment/ConfirmPayment?accessToken=" + patient.getAccessToken() + "&testAssessmentId=" + id,
                new com.google.gson.JsonObject());
        // A new list and a new detail are started, so the status is read from the updated order.
        LabTestDetailActivity paid = detailFromList("Paid");
        assertEquals(android.view.View.GONE, paid.payNow.getVisibility());
        assertEquals(android.view.View.VISIBLE, paid.paidLayout.getVisibility());
    }

    /** My lab tests lists the one order under the given status; a tap on it opens its detail. */
    static LabTestDetailActivity detailFromList(String status) throws Exception {
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), LabTestListActivity.class));
        // The wait is keyed on the name of the TP3 test, so this helper only fits callers that
        // ordered that package.
        waitFor(() -> texts(list).contains("Fasting blood glucose"));
        // The list's texts are passed as the message, so a failed assert shows what was actually
        // on screen.
        assertTrue(texts(list).toString(), texts(list).contains(status));
        ((RecyclerView) list.findViewById(android.R.id.list)).getChildAt(0).performClick();
        // The intent recorded by the tap is started by hand to get a real detail activity.
        LabTestDetailActivity detail = (LabTestDetailActivity) start(shadowOf(list).getNextStartedActivity());
        // assessment is set when the detail's fetch returns; before that, payNow and the paid
        // layout do not yet reflect the order.
        waitFor(() -> detail.assessment != null);
        return detail;
    }

    /** Opens the detail as a tap on an unpaid row does, and waits for the fetched assessment. */
    static LabTestDetailActivity openUnpaid(long room, String id) throws Exception {
        // isPaid false makes the detail treat the order as unpaid, as a tap on an unpaid row
        // would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabTestDetailActivity.class)
                .putExtra("CHATROOM_ID", room).putExtra("isPaid", false).putExtra("Id", id);
        LabTestDetailActivity detail = (LabTestDetailActivity) start(intent);
        // The saved payment methods must also have arrived, because
        // payingNeedsACardAValidCodeAndEnoughToPay shows that Pay Now without a saved card asks
        // for one instead.
        waitFor(() -> detail.assessment != null && detail.payments != null);
        return detail;
    }

    /**
     * Presses OK on the most recent dialog, which must be an androidx AlertDialog or the cast
     * fails, then idles the main looper so the work posted by the click has run before the caller
     * goes on.
     */
    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Pay Now: the personal-info form is filled and sent, its result comes back, the amount is confirmed. */
    static void payNow(LabTestDetailActivity detail) throws Exception {
        // Pay Now starts the personal-info form for a result, and the recorded request intent is
        // kept so the result can be matched back to it.
        detail.payNow.performClick();
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        PersonalInfoActivity info = (PersonalInfoActivity) start(form);
        // The fields are set only after the form has loaded its patient.
        waitFor(() -> info.patient != null);
        info.binding.icPassportEdit.setText("12/ABC(N)123456");
        info.binding.mobileEdit.setText("0912345678");
        info.binding.homeAddressEdit.setText("1 Main Road");
        info.binding.allergyEdit.setText("None");
        info.binding.weightEdit.setText("70.5");
        info.binding.heightEdit.setText("170");
        // Every field is filled and consent is checked, so submitting goes ahead.
        info.binding.acceptConsentCheck.setChecked(true);
        info.binding.payNowButton.performClick();
        // isFinishing turns true once the form has sent the data and set its result.
        waitFor(info::isFinishing);
        // Robolectric does not return a finished activity's result by itself, so the form's result
        // code and intent are handed to the detail together with the original request.
        shadowOf(detail).receiveResult(form, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The amount confirmation that follows is accepted.
        confirm();
    }

    /** 10.2: a promo code lowers the price; personal info is saved; the balance pays; the test is paid. */
    @Test
    public void reviewAndPayAnOrderedTest() throws Exception {
        AppUtils.setAppLocale(RuntimeEnvironment.getApplication(), "en"); // the dialog titles asserted are English
        User patient = signedInPatient("lab102@example.com");
        long room = consultation(patient);
        String id = orderTests(room, "TP3");
        savedCard(patient);
        // The balance of 5000 is less than the 8000 price but covers the 3000 left after the promo
        // code.
        topUp(patient, 5000);
        LabTestDetailActivity detail = openUnpaid(room, id);
        // rm_value formats the amount: 8000.0 is the full TP3 price before any code.
        assertEquals(detail.getString(R.string.rm_value, 8000.0), detail.totalAmount.getText().toString());
        detail.mPromoCode.setText("LAB5000");
        detail.findViewById(R.id.apply).performClick();
        // LAB5000 takes 5000 off, so the shown total goes from 8000 to 3000 once the server
        // answers.
        waitFor(() -> detail.getString(R.string.rm_value, 3000.0).equals(detail.totalAmount.getText().toString()));
        payNow(detail);
        // Success is shown in a platform android.app.AlertDialog, not the androidx one, which is
        // why the check and the cast use that class.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertEquals("Payment successful", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // PaymentStatus 2 is what the store holds after this successful payment; the declined
        // payment in the next test leaves 5.
        assertEquals(2, server.store.assessments.get(id).get("PaymentStatus").getAsInt());
        // The address typed into the personal-info form reached the user's stored record.
        assertEquals("1 Main Road", server.store.users.get(patient.getUserId()).get("Address").getAsString());
    }

    /** 10.2 rules: no saved card asks for one, and a card added meanwhile is seen on return; a bad promo code shows the server's reason; too little to pay is declined. */
    @Test
    public void payingNeedsACardAValidCodeAndEnoughToPay() throws Exception {
        AppUtils.setAppLocale(RuntimeEnvironment.getApplication(), "en"); // the dialog titles asserted are English
        User patient = signedInPatient("lab102b@example.com");
        long room = consultation(patient);
        String id = orderTests(room, "TP1");
        // The screen is built through a controller instead of start, so the test can later stop
        // and restart it and watch it reload payment methods.
        org.robolectric.android.controller.ActivityController<LabTestDetailActivity> screen =
                org.robolectric.Robolectric.buildActivity(LabTestDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        LabTestDetailActivity.class).putExtra("CHATROOM_ID", room).putExtra("isPaid", false).putExtra("Id", id)).setup();
        LabTestDetailActivity detail = screen.get();
        waitFor(() -> detail.assessment != null && detail.payments != null);
        // No card is saved yet, so Pay Now shows the no-payment-details dialog instead of the
        // form.
        detail.payNow.performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No payment details", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Accepting that dialog opens card selection.
        assertEquals(SelectPaymentActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The screen is stopped while a card is saved on the server; after restart and resume,
        // hasPayments turning true shows the return fetched the methods again.
        screen.pause().stop();
        savedCard(patient);
        screen.restart().resume();
        waitFor(() -> detail.hasPayments);

        // OLD2020 is refused by the server, and its reason appears as a toast.
        detail.mPromoCode.setText("OLD2020");
        detail.findViewById(R.id.apply).performClick();
        waitFor(() -> "This promo code is not valid.".equals(ShadowToast.getTextOfLatestToast()));

        // This test made no top-up, so the balance payment is declined.
        payNow(detail);
        waitFor(() -> "Fail to make Payment".equals(ShadowToast.getTextOfLatestToast()));
        // PaymentStatus 5 is the stored state after the declined payment, unlike the 2 of a paid
        // order.
        assertEquals(5, server.store.assessments.get(id).get("PaymentStatus").getAsInt());
    }

    /** 10.3: the lab-test push opens the consultation's history, which lists the order by its doctor. */
    @Test
    public void consultationHistoryFromThePushListsTheOrder() throws Exception {
        User patient = signedInPatient("lab103@example.com");
        long room = consultation(patient);
        String id = orderTests(room, "TP2");
        // NotificationType "16" with the room as RelatedId is what the splash screen routes on for
        // a lab-test push.
        Activity splash = start(new Intent(RuntimeEnvironment.getApplication(), com.garrenia.ui.SplashScreenActivity.class)
                .putExtra("NotificationType", "16").putExtra("RelatedId", String.valueOf(room)));
        waitFor(splash::isFinishing);
        Intent top = null;
        // Every recorded intent is drained, and the last one aimed at LabTestHistoryActivity is
        // kept; if there is none, top stays null and start fails.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(LabTestHistoryActivity.class.getName())) top = i;
        }
        LabTestHistoryActivity history = (LabTestHistoryActivity) start(top);
        waitFor(() -> texts(history).contains("Lipid profile"));
        // given_by formats the ordering doctor's full name into the row.
        assertTrue(texts(history).toString(), texts(history).contains(history.getString(R.string.given_by, "Aye Aye Thant")));
        history.mList.getChildAt(0).performClick();
        // A tap on the row sends the order's id as "Id".
        assertEquals(id, shadowOf(history).getNextStartedActivity().getStringExtra("Id"));
    }

    /** Opens the add-test screen from the doctor's history of the room, as its menu does. */
    static AddPackageActivity addPackage(long room) throws Exception {
        // The doctor's view of the room is fetched once, and its JSON both fills the cache and
        // supplies the patient.
        org.json.JSONObject json = new org.json.JSONObject(post("/Api/Chat/Single?accessToken=" + doctorToken()
                + "&chatRoomId=" + room, new com.google.gson.JsonObject()).toString());
        // The room is put into the app's shared cache before the history screen starts.
        app.common.DataCache.Holder.INSTANCE.putChatRoom(com.garrenia.model.ChatRoom.fromJson(json.toString()));
        LabTestHistoryActivity history = (LabTestHistoryActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                LabTestHistoryActivity.class).putExtra("CHATROOM_ID", room)
                .putExtra("PATIENT", json.getJSONObject("Patient").toString()));
        // The menu click starts AddPackageActivity only as a recorded intent, so it is launched by
        // hand.
        shadowOf(history).clickMenuItem(R.id.action_add_test);
        return (AddPackageActivity) start(shadowOf(history).getNextStartedActivity());
    }

    /** Picks a package in the add-test dialog. */
    static void pick(AddPackageActivity add, String name) {
        // addTest shows the package dialog, and idling commits its fragment so findFragmentByTag
        // can find it under "fragment".
        add.addTest.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LabTestListDialogFragment f = (LabTestListDialogFragment) add.getFragmentManager().findFragmentByTag("fragment");
        // Packages load asynchronously, and a list inside a dialog gets no window layout here, so
        // layOut measures it at 720 by up to 1280 to create its rows.
        waitFor(() -> f.adapter.getItemCount() > 0);
        layOut(f.recyclerView);
        // Only rows laid out within that height are searched; each radio whose label equals name
        // is clicked.
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            android.widget.RadioButton r = f.recyclerView.getChildAt(i).findViewById(R.id.radioButton);
            if (name.contentEquals(r.getText())) r.performClick();
        }
        // addlab confirms the choice, and idling runs what its click posts.
        f.addlab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** 10.4: the doctor picks a package, invoices it and sends it; the patient's history then holds it. */
    @Test
    public void doctorOrdersAPackageForThePatient() throws Exception {
        User patient = signedInPatient("lab104@example.com");
        long room = consultation(patient);
        // The doctor signs in after the room exists, so the app's session now belongs to the
        // doctor.
        signedInDoctor();
        AddPackageActivity add = addPackage(room);
        pick(add, "HbA1c");
        add.remarksET.setText("Before breakfast");
        // Done finishes the screen and records the start of the send screen, which is then
        // launched by hand.
        shadowOf(add).clickMenuItem(R.id.action_done);
        waitFor(add::isFinishing);
        Activity send = start(shadowOf(add).getNextStartedActivity());
        send.findViewById(R.id.sendToUser).performClick();
        // A dialog appears once the order has been sent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        java.util.List<com.google.gson.JsonObject> orders = new java.util.ArrayList<>();
        // The test does not know the new assessment's id, so orders are matched to this room
        // through the store's _room field.
        for (com.google.gson.JsonObject a : server.store.assessments.values()) if (a.get("_room").getAsLong() == room) orders.add(a);
        assertEquals(1, orders.size());
        com.google.gson.JsonObject order = orders.get(0);
        assertEquals("HbA1c", order.getAsJsonArray("TestList").get(0).getAsJsonObject().get("TestName").getAsString());
        assertEquals("Before breakfast", order.get("Description").getAsString());
    }

    /** 10.4 rules: one test per order; a test deleted from the order is not sent, and an empty order is refused. */
    @Test
    public void anOrderHoldsOneTestAndADeletedOneIsNotSent() throws Exception {
        User patient = signedInPatient("lab104b@example.com");
        long room = consultation(patient);
        signedInDoctor();
        AddPackageActivity add = addPackage(room);
        pick(add, "HbA1c");
        // A second addTest while one package is already in the order shows the only-one warning
        // instead of the list.
        add.addTest.performClick();
        AlertDialog onlyOne = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Only One Lab Test Can Be Added", ((android.widget.TextView) onlyOne.findViewById(android.R.id.message)).getText().toString());
        onlyOne.dismiss();
        // The order's list needs layout before its first row, with its delete button, exists.
        layOut(add.testRV);
        add.testRV.getChildAt(0).findViewById(R.id.delete).performClick();
        // The delete asks for confirmation, which confirm accepts.
        confirm();
        shadowOf(add).clickMenuItem(R.id.action_done);
        // With the order empty, done is refused with a toast, and the loop below checks that no
        // stored assessment belongs to this room.
        assertEquals("Lab Test is required to Add", ShadowToast.getTextOfLatestToast());
        for (com.google.gson.JsonObject a : server.store.assessments.values()) assertTrue(a.get("_room").getAsLong() != room);
    }

    /** 10.5: a paid test's result is downloaded and shown; the history button opens its detail. */
    @Test
    public void viewATestResult() throws Exception {
        User patient = signedInPatient("lab105@example.com");
        long room = consultation(patient);
        String id = orderTests(room, "TP3");
        // The order is paid first, since the result is shown for a paid test.
        topUp(patient, 8000);
        post("/Api/TestAssessment/ConfirmPayment?accessToken=" + patient.getAccessToken() + "&testAssessmentId=" + id,
                new com.google.gson.JsonObject());
        // deliverLabResult attaches a small PDF file, hosted by the test server, for the result
        // screen to download.
        server.store.deliverLabResult(id, server.getUrl(), "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        LabTestHistoryActivity history = (LabTestHistoryActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                LabTestHistoryActivity.class).putExtra("CHATROOM_ID", room).putExtra("isUser", true));
        waitFor(() -> history.mList.getChildCount() > 0);
        history.mList.getChildAt(0).performClick();
        TestResultActivity result = (TestResultActivity) start(shadowOf(history).getNextStartedActivity());
        waitFor(() -> !result.pdfView.isRecycled());
        // The downloaded file must sit in the "test" folder of the app's cache, under the name
        // URLUtil derives from the result URL with pdf as the fallback, and must not be empty.
        assertTrue(new java.io.File(new java.io.File(app.login.listeners.AppUtils.getCacheFolder(result), "test"),
                android.webkit.URLUtil.guessFileName(result.testAssessment.getResultFileURL(), null, "pdf")).length() > 0);
        // View history opens the doctor's detail screen for the same assessment id.
        result.viewHistory.performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(LabTestDetailActivityForDoctor.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("Id"));
    }
}
