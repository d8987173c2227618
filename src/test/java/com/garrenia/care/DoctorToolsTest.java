/*
 * Robolectric tests that drive the doctor-side screens and then check both the next activity
 * started and the records held in server.store. Most tests follow the same order: create accounts
 * with doctor() and patient(), link them with requestChat() or consultation(), sign the doctor in,
 * and launch home. Checks on backend state or list contents go through waitFor conditions rather
 * than one-off asserts. Results between activities are handed over by hand with
 * shadowOf(...).receiveResult, and pushes and scans are fed in by calling their handlers directly.
 */
package com.garrenia.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.ui.biodata.BiodataActivity;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.chatrequest.ApproveChatActivity;
import com.garrenia.ui.customer.CustomerChatActivity;
import com.garrenia.ui.goals.GoalsActivity;
import com.garrenia.ui.home.CustomerFragment;
import com.garrenia.ui.home.IncomingFragment;
import com.garrenia.ui.scan.QRScanActivity;
import com.garrenia.ui.template.TemplateActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Area 6: the doctor's tools. */
public class DoctorToolsTest extends CareTestBase {

    /**
     * Clicks the row at a given child index once the list has laid out enough children. getChildAt
     * counts the rows currently laid out, not adapter positions, so the index only matches an
     * adapter position while the list is unscrolled.
     */
    static void tapRow(RecyclerView list, int position) {
        // Without this wait, getChildAt would return null for a list still being filled, and
        // performClick would throw a NullPointerException.
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        waitFor(() -> true);
    }

    /** 6.1: the doctor's home lists the patient's request, and the switch puts the doctor online. */
    @Test
    public void incomingRequestsAndOnlineSwitch() throws Exception {
        JsonObject doc = doctor("doc61@example.com");
        // The request is created before the doctor's home launches, so the incoming list can show
        // it on its first load.
        requestChat(patient("pat61@example.com"), doc);
        signIn(doc);
        Activity home = launch();
        // The row is matched by the patient's display name, not by the email used to create the
        // account.
        see(home, "Test Patient");
        IncomingFragment incoming = fragment(home, IncomingFragment.class);
        // onlineSwitch stays null until the fragment has bound its view, so clicking any earlier
        // would throw.
        waitFor(() -> incoming.onlineSwitch != null);
        incoming.onlineSwitch.performClick();
        long id = doc.get("UserId").getAsLong();
        // UserId keys the server's user records, and IsOnline only turns true after the app has
        // sent the change, which is why this is polled.
        waitFor(() -> server.store.users.get(id).get("IsOnline").getAsBoolean());
    }

    /** 6.1: the push of a new request (type 11) opens the approve screen for it. */
    @Test
    public void pushOfNewRequestOpensApproval() throws Exception {
        JsonObject doc = doctor("doc61p@example.com");
        signIn(doc);
        Activity home = launch();
        long room = requestChat(patient("pat61p@example.com"), doc);
        // Signing the doctor in again after requestChat makes sure the push below is handled under
        // the doctor's account, whatever requestChat left signed in.
        signIn(doc);
        android.os.Bundle data = new android.os.Bundle();
        // The message data carries the type as a string, "11" for a new request, and the room id,
        // also as a string, under RelatedId.
        data.putString("NotificationType", "11");
        data.putString("RelatedId", String.valueOf(room));
        // setupService builds the service through its lifecycle, and onMessageReceived is then
        // called directly with a RemoteMessage built from the bundle.
        org.robolectric.Robolectric.setupService(com.norrolor.fcm.MyFcmListenerService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        Activity approve = next(home);
        assertEquals(ApproveChatActivity.class, approve.getClass());
        // getLongExtra falls back to 0, so an intent without chatroom_id fails this check instead
        // of throwing.
        assertEquals(room, approve.getIntent().getLongExtra("chatroom_id", 0));
    }

    /** 6.2: rejecting from the list's button ends the request; the list no longer shows it. */
    @Test
    public void rejectRequestFromTheList() throws Exception {
        JsonObject doc = doctor("doc62r@example.com");
        long room = requestChat(patient("pat62r@example.com"), doc);
        signIn(doc);
        Activity home = launch();
        RecyclerView list = fragment(home, IncomingFragment.class).mList;
        // Only one request exists for this doctor, so exactly one row is expected before the
        // reject button is used.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.reject_button).performClick();
        // The test expects status 3 after a rejection; the accept test below expects 2.
        waitFor(() -> server.store.rooms.get(room).get("RequestStatus").getAsInt() == 3);
        // The check uses the adapter's item count, so it tests the data behind the list rather
        // than the views still on screen.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** 6.2: tapping the request opens the approve screen; accepting opens the room. */
    @Test
    public void approveRequestOpensTheRoom() throws Exception {
        JsonObject doc = doctor("doc62@example.com");
        long room = requestChat(patient("pat62@example.com"), doc);
        signIn(doc);
        Activity home = launch();
        tapRow(fragment(home, IncomingFragment.class).mList, 0);
        Activity approve = next(home);
        assertEquals(ApproveChatActivity.class, approve.getClass());
        assertTrue(texts(approve).contains("pat62@example.com"));
        android.widget.ImageView qr = approve.findViewById(R.id.medical_id);
        // Waits for the medical_id image to get a drawable before accepting.
        waitFor(() -> qr.getDrawable() != null);
        approve.findViewById(R.id.accept).performClick();
        ok();
        // Polled because the status changes only once the accept has reached the server.
        waitFor(() -> server.store.rooms.get(room).get("RequestStatus").getAsInt() == 2);
        assertEquals(ChatRoomActivity.class, next(approve).getClass());
    }

    /** 6.3 and 6.4: a template added in the template screen is inserted into the room's input. */
    @Test
    public void templateIsAddedAndInserted() throws Exception {
        JsonObject doc = doctor("doc63@example.com");
        // consultation(), unlike requestChat(), gives a room the doctor can chat in straight away.
        long room = consultation(patient("pat63@example.com"), doc);
        signIn(doc);
        Activity home = launch();
        ChatRoomActivity.startChatRoom(home, room);
        Activity chat = next(home);
        // The insert-template menu item is only used once the fragment holds a loaded chatRoom.
        waitFor(() -> fragment(chat, com.garrenia.ui.chat.ChatRoomFragment.class).chatRoom != null);
        menu(chat, R.id.action_insert_template);
        // peek leaves the intent in place; the same intent object is passed to receiveResult
        // later, which uses it to find the request.
        Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(TemplateActivity.class.getName(), pick.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<TemplateActivity> c =
                org.robolectric.Robolectric.buildActivity(TemplateActivity.class, pick);
        // The calling activity is set before setup(), so code run during creation already sees a
        // caller.
        shadowOf(c.get()).setCallingActivity(chat.getComponentName());
        TemplateActivity templates = c.setup().get();
        templates.findViewById(R.id.fab).performClick();
        waitFor(() -> true);
        ((EditText) dialog().findViewById(android.R.id.input)).setText("Drink more water.");
        ok();
        assertTrue(texts(templates).contains("Drink more water."));
        // Tapping a template picks it; the screen is expected to finish at once with the choice as
        // its result.
        tapRow(templates.findViewById(android.R.id.list), 0);
        assertTrue(templates.isFinishing());
        // Activities built separately are not linked by Robolectric, so the picker's result intent
        // is delivered to the chat by hand.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        see(chat, "Drink more water.");
    }

    /** 6.4: a template is kept in the app's file; a long press deletes it. */
    @Test
    public void templateIsKeptAndDeleted() throws Exception {
        signIn(doctor("doc64@example.com"));
        // A new TemplateActivity is started each time, so a template that shows up again must have
        // been stored outside the activity.
        Activity first = start(new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        first.findViewById(R.id.fab).performClick();
        ((EditText) dialog().findViewById(android.R.id.input)).setText("See you tomorrow.");
        ok();
        Activity again = start(new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        RecyclerView list = again.findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        // The long press opens a list of choices; item(0) below picks the first one, which this
        // test expects to delete.
        list.getChildAt(0).performLongClick();
        waitFor(() -> true);
        item(0);
        Activity third = start(new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        // The message argument prints the screen's texts if the deleted template is still shown.
        assertTrue(texts(third).toString(), !texts(third).contains("See you tomorrow."));
    }

    /** 6.4: an empty template is not kept. */
    @Test
    public void emptyTemplateIsNotAdded() throws Exception {
        signIn(doctor("doc64e@example.com"));
        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        screen.findViewById(R.id.fab).performClick();
        ((EditText) dialog().findViewById(android.R.id.input)).setText("   ");
        ok();
        assertEquals(0, ((RecyclerView) screen.findViewById(android.R.id.list)).getAdapter().getItemCount());
        assertTrue(texts(screen).contains(screen.getString(R.string.no_template)));
    }

    /** 6.5: a QR code that is no patient's medical ID opens nothing and shows the backend's message. */
    @Test
    public void unknownQrOpensNothing() throws Exception {
        JsonObject doc = doctor("doc65u@example.com");
        // IsPartner is set both on the server's record and on the local copy used for sign-in, so
        // the backend and the signed-in session agree.
        server.store.users.get(doc.get("UserId").getAsLong()).addProperty("IsPartner", true);
        doc.addProperty("IsPartner", true);
        signIn(doc);
        Activity home = launch();
        CustomerFragment customers = fragment(home, CustomerFragment.class);
        Intent data = new Intent().putExtra("scan_result", "NO-SUCH-ID");
        // The scan step is skipped by calling onActivityResult directly with an ID that matches no
        // patient.
        customers.onActivityResult(1000, Activity.RESULT_OK, data);
        // The toast text is the message the backend returns for an unknown ID.
        waitFor(() -> "No patient with this medical ID.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Passes when nothing was started, or when what was started is not the biodata screen.
        assertTrue(shadowOf(home).peekNextStartedActivity() == null
                || !shadowOf(home).peekNextStartedActivity().getComponent().getClassName().endsWith("BiodataActivity"));
    }

    /** 6.5: a partner doctor scans a patient's medical-ID QR, sees the biodata, then lists the patient. */
    @Test
    public void partnerScansAndListsPatients() throws Exception {
        JsonObject pat = patient("pat65@example.com");
        JsonObject doc = doctor("doc65@example.com");
        doc.addProperty("IsPartner", true);
        server.store.users.get(doc.get("UserId").getAsLong()).addProperty("IsPartner", true);
        signIn(doc);
        // Granting the camera permission and reporting a camera let the fab start the scanner in
        // the test environment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        Activity home = launch();
        CustomerFragment customers = fragment(home, CustomerFragment.class);
        customers.getView().findViewById(R.id.fab).performClick();
        Intent scan = nextIntent(home);
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        QRScanActivity scanner = (QRScanActivity) start(scan);
        // The ZXing Result carries the patient's medical ID as its text, with no raw bytes and no
        // points.
        scanner.handleResult(new Result(pat.get("MedicalId").getAsString(), null, null, BarcodeFormat.QR_CODE));
        // The scanner's result is handed back to home, the activity that started the scan.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Activity biodata = next(home);
        assertEquals(BiodataActivity.class, biodata.getClass());
        assertEquals(pat.get("UserId").getAsLong(), biodata.getIntent().getLongExtra("target_id", 0));
        // A pull-to-refresh is imitated by setting the refreshing state and calling onRefresh.
        customers.mSwipeRefreshLayout.setRefreshing(true);
        customers.onRefresh();
        see(home, "Test Patient");
    }

    /** 6.6: from a patient's biodata the doctor lists their consultations and opens its goals. */
    @Test
    public void patientBiodataAndConsultations() throws Exception {
        JsonObject pat = patient("pat66@example.com");
        JsonObject doc = doctor("doc66@example.com");
        consultation(pat, doc);
        signIn(doc);
        Activity home = launch();
        BiodataActivity.start(home, pat.get("UserId").getAsLong());
        Activity biodata = next(home);
        menu(biodata, R.id.action_view_doctor);
        Activity chats = next(biodata);
        assertEquals(CustomerChatActivity.class, chats.getClass());
        see(chats, "Dr doc66");
        tapRow(chats.findViewById(android.R.id.list), 0);
        // Tapping a consultation shows a list of choices; its first one is expected to open the
        // goals.
        item(0);
        assertEquals(GoalsActivity.class, next(chats).getClass());
    }
}
