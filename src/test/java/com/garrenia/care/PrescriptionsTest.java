/*
 * Drives the e-prescription screens under Robolectric and checks the results both on screen and in
 * server.store, the backend's record of users and prescriptions. Each test first calls consult,
 * which fills the shared fields pat, doc and room with a new patient, a new doctor and their
 * consultation room. Most tests then call prescribe to create a signed prescription through the
 * backend's create route. prescriptionList and viewPrescription follow the user's own path into
 * the screens: sign in, open the room, receive the prescription push, confirm, then tap a row.
 * Because they read the shared fields, consult must run before either of them.
 */
package com.garrenia.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Prescription;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.chat.ChatRoomFragment;
import com.garrenia.ui.eprescription.AddMedicineDialogFragment;
import com.garrenia.ui.eprescription.AddPrescriptionActivity;
import com.garrenia.ui.eprescription.DeliveryMethodActivity;
import com.garrenia.ui.eprescription.DrugSelectionActivity;
import com.garrenia.ui.eprescription.PrescriptionListActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrolor.fcm.MyFcmListenerService;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Area 9: e-prescriptions and getting the medicine. */
public class PrescriptionsTest extends CareTestBase {

    /**
     * Set by consult and read by every helper. Each test passes consult its own tag, so the
     * accounts differ from test to test.
     */
    JsonObject pat, doc;
    long room;

    /**
     * Must run before prescribe, prescriptionList or viewPrescription. With tag 91 the patient's
     * address starts with pat91 and the doctor's with doc91.
     */
    void consult(String tag) throws Exception {
        pat = patient("pat" + tag + "@example.com");
        doc = doctor("doc" + tag + "@example.com");
        room = consultation(pat, doc);
    }

    /** A signed prescription written through the stand-in's route; its id. */
    long prescribe() throws Exception {
        // The create body carries one drug in Drugs and the certificate password in
        // SignatureCredential. The UI flows below type this same password as the correct one.
        JsonObject drug = new JsonObject();
        drug.addProperty("MedicationId", 1);
        drug.addProperty("drugName", "Paracetamol 500 mg");
        drug.addProperty("Dosage", "1 tablet");
        JsonArray drugs = new JsonArray();
        drugs.add(drug);
        JsonObject sig = new JsonObject();
        sig.addProperty("CertificatePassword", "secret123");
        JsonObject body = new JsonObject();
        body.add("Drugs", drugs);
        body.add("SignatureCredential", sig);
        // Posts as the doctor, using the AccessToken from doc, for the room set by consult, and
        // returns the reply's PrescriptionId. A reply without that field fails with an exception.
        return call("POST", "/Api/Prescription/Create?accessToken=" + doc.get("AccessToken").getAsString()
                + "&chatRoomId=" + room, body.toString(), "application/json").getAsJsonObject()
                .get("PrescriptionId").getAsLong();
    }

    /** The prescription list as the signed-in user reaches it: the room, the push of type 12, "view now". */
    Activity prescriptionList(JsonObject me) throws Exception {
        // Signing in before launch makes the home screen open for that user. The room is then
        // started directly, not through the chat list.
        signIn(me);
        Activity home = launch();
        ChatRoomActivity.startChatRoom(home, room);
        Activity chat = next(home);
        // Waits until the room fragment has loaded its room, so the push that follows is handled
        // while the room is on screen.
        waitFor(() -> fragment(chat, ChatRoomFragment.class).chatRoom != null);
        Bundle data = new Bundle();
        data.putString("NotificationType", "12");
        data.putString("RelatedId", String.valueOf(room));
        data.putString("Title", "A prescription was issued.");
        // The push goes straight to the messaging service's handler, with the room as RelatedId.
        // okOn then confirms the dialog carrying the Title text, and that confirmation is what
        // starts the list screen checked just after.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        okOn("A prescription was issued.");
        Activity list = next(chat);
        assertEquals(PrescriptionListActivity.class, list.getClass());
        return list;
    }

    /** The prescription screen as the list opens it (its row tap). */
    Activity viewPrescription(JsonObject me, long id) throws Exception {
        Activity list = prescriptionList(me);
        // Each row reads "ID :" followed by the prescription id. The room holds only the
        // prescription just written, so the first row is that one.
        see(list, "ID :" + id);
        RecyclerView rows = list.findViewById(android.R.id.list);
        rows.getChildAt(0).findViewById(R.id.item).performClick();
        Activity view = next(list);
        assertEquals(ViewPrescriptionActivity.class, view.getClass());
        // The prescription fragment turns its options menu on only once loaded. Waiting for that
        // keeps later menu clicks from hitting an empty menu.
        waitFor(() -> fragment(view, com.garrenia.ui.eprescription.ViewPrescriptionFragment.class).hasOptionsMenu());
        return view;
    }

    /** 9.1: the patient opens the list from the push and sees the prescription. */
    @Test
    public void patientListsPrescriptions() throws Exception {
        consult("91");
        long id = prescribe();
        see(prescriptionList(pat), "ID :" + id);
    }

    /** Adds the first medicine of the list through the medicine dialog; its name. */
    static String addMedicine(Activity add) throws Exception {
        // Static, so it works only with the screen passed in. The medicine dialog is found by its
        // fragment tag once it has been shown.
        add.findViewById(R.id.add_medicine).performClick();
        waitFor(() -> add.getFragmentManager().findFragmentByTag("fragment_add_med") != null);
        AddMedicineDialogFragment med = (AddMedicineDialogFragment) add.getFragmentManager().findFragmentByTag("fragment_add_med");
        // Tapping the drug field starts the drug picker. Its list must have rows and a hidden
        // empty view before the first drug is picked.
        med.drugView.performClick();
        Activity drugs = next(add);
        assertEquals(DrugSelectionActivity.class, drugs.getClass());
        RecyclerView rows = drugs.findViewById(android.R.id.list);
        waitFor(() -> rows.getChildCount() > 0);
        assertFalse(drugs.findViewById(android.R.id.empty).isShown());
        rows.getChildAt(0).performClick();
        // Picking a drug returns to the dialog and sets drugName. The dosage is then typed and the
        // positive button confirms the medicine.
        waitFor(() -> med.drugName != null);
        med.dosageView.setText("2 tablets");
        ((android.app.AlertDialog) med.getDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition is always true. The call only gives queued work a chance to run, so the
        // confirmation has finished before the name is returned.
        waitFor(() -> true);
        return med.drugName;
    }

    /** 9.2: the doctor picks a medicine, signs and sends; the backend holds the prescription. */
    @Test
    public void doctorWritesPrescription() throws Exception {
        consult("92");
        // The count is taken before the flow, so the final check needs exactly one new
        // prescription no matter what else the store holds.
        before = server.store.prescriptions.size();
        Activity list = prescriptionList(doc);
        menu(list, R.id.action_add_prescription);
        Activity add = next(list);
        assertEquals(AddPrescriptionActivity.class, add.getClass());
        String drug = addMedicine(add);
        // The picked drug's name must be shown on the add screen before sending.
        see(add, drug);
        // Sending opens the password dialog. The correct certificate password signs the
        // prescription, and the add screen finishes once the backend has taken it.
        add.findViewById(R.id.add_prescription).performClick();
        waitFor(() -> true);
        ((EditText) dialog().findViewById(R.id.passwordEt)).setText("secret123");
        dialog().findViewById(R.id.button_positive).performClick();
        waitFor(add::isFinishing);
        assertEquals(1, server.store.prescriptions.size() - before);
    }

    /**
     * Written only by doctorWritesPrescription. It holds the store's prescription count from
     * before that test's flow.
     */
    int before;

    /** 9.3: the doctor deletes a prescription from the list. */
    @Test
    public void doctorDeletesPrescription() throws Exception {
        consult("93");
        long id = prescribe();
        Activity list = prescriptionList(doc);
        // The list shows only this room's prescription, so the first row's delete icon targets it.
        // The wait ends when its id leaves the backend store.
        see(list, "ID :" + id);
        ((RecyclerView) list.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> !server.store.prescriptions.containsKey(id));
    }

    /** 9.3: a prescription already sent for delivery is not deleted; the backend's message shows. */
    @Test
    public void dispatchedPrescriptionIsKept() throws Exception {
        consult("93k");
        long id = prescribe();
        // The patient requests the medicine for this prescription first. After that, the backend
        // refuses the delete, its message arrives as the latest toast, and the record stays in the
        // store.
        call("POST", "/Api/Prescription/RequestMedication?accessToken=" + pat.get("AccessToken").getAsString()
                + "&prescriptionId=" + id + "&type=2&address=Home", "", "application/json");
        Activity list = prescriptionList(doc);
        see(list, "ID :" + id);
        ((RecyclerView) list.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> "This prescription is already being dispensed.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.prescriptions.containsKey(id));
    }

    /** 9.4: the patient views it, opens it in the browser and shares its link. */
    @Test
    public void viewOpenAndShare() throws Exception {
        consult("94");
        long id = prescribe();
        Activity view = viewPrescription(pat, id);
        // The stored FileUrl is what both menu actions must carry: the share text ends with it,
        // and the browser intent's data equals it.
        String url = server.store.prescriptions.get(id).get("FileUrl").getAsString();
        menu(view, R.id.action_share);
        // Each getNextStartedActivity call removes the intent it returns, so the share intent is
        // taken before the browser action is clicked.
        Intent share = shadowOf(view).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
        menu(view, R.id.action_browser);
        Intent browser = shadowOf(view).getNextStartedActivity();
        assertEquals(url, browser.getDataString());
    }

    /** 9.5: a partner (pharmacy) doctor marks it dispensed with the signature password; a wrong
     * password ends on the failure message and dispenses nothing. */
    @Test
    public void pharmacyMarksDispensed() throws Exception {
        consult("95");
        long id = prescribe();
        // The partner flag goes both on doc, which signs in through viewPrescription, and on the
        // store's user record with the same UserId.
        doc.addProperty("IsPartner", true);
        server.store.users.get(doc.get("UserId").getAsLong()).addProperty("IsPartner", true);
        Activity view = viewPrescription(doc, id);
        // Two passes. With "wrong" the apiConnectionFailed toast must show and IsDispensed must
        // stay false. With the correct password the loop breaks at once, and the wait below needs
        // the store to turn IsDispensed true.
        for (String password : new String[]{"wrong", "secret123"}) {
            menu(view, R.id.action_dispensed);
            // The menu action first raises a prompt, and ok() accepts it before the password
            // dialog is filled.
            ok();
            ((EditText) dialog().findViewById(R.id.passwordEt)).setText(password);
            dialog().findViewById(R.id.button_positive).performClick();
            if (!password.equals("wrong")) break;
            waitFor(() -> view.getString(R.string.apiConnectionFailed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertFalse(server.store.prescriptions.get(id).get("IsDispensed").getAsBoolean());
        }
        waitFor(() -> server.store.prescriptions.get(id).get("IsDispensed").getAsBoolean());
    }

    /** 9.6: a corporate patient chooses how to get the medicine; the hotline dials. */
    @Test
    public void chooseHowToGetTheMedicine() throws Exception {
        consult("96");
        long id = prescribe();
        // Only the local pat record gets IsCorporate, before viewPrescription signs in with it.
        // The request button then starts the delivery choice screen.
        pat.addProperty("IsCorporate", true);
        Activity view = viewPrescription(pat, id);
        view.findViewById(R.id.requestMed).performClick();
        Activity methods = next(view);
        assertEquals(DeliveryMethodActivity.class, methods.getClass());
        // The hotline option starts a dial intent, and only that intent's action is checked.
        methods.findViewById(R.id.hotline).performClick();
        Intent dial = shadowOf(methods).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    /** 9.2: no medicine, no signing; a wrong certificate password shows the backend's message, nothing is sent. */
    @Test
    public void prescriptionNeedsMedicineAndPassword() throws Exception {
        consult("92e");
        Activity list = prescriptionList(doc);
        menu(list, R.id.action_add_prescription);
        Activity add = next(list);
        // With no medicine added, the prescription_no_drugs toast shows at once, without waiting.
        add.findViewById(R.id.add_prescription).performClick();
        assertEquals(add.getString(R.string.prescription_no_drugs), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        addMedicine(add);
        add.findViewById(R.id.add_prescription).performClick();
        waitFor(() -> true);
        ((EditText) dialog().findViewById(R.id.passwordEt)).setText("wrong");
        dialog().findViewById(R.id.button_positive).performClick();
        waitFor(() -> "The certificate password is not correct.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(server.store.prescriptions.values().stream().noneMatch(p -> p.get("_room").getAsLong() == room));
    }
}
