/*
 * Robolectric tests of how a patient gets medicine after a prescription: home delivery,
 * self-collection, smart pick-up, on-site dispensary, and the dispatch log. prescribed() builds
 * the whole case: a consultation, a prescription posted with the doctor's token, and a patient
 * account marked corporate, with any extra keys set before the patient signs in. methods() then
 * opens the delivery-method screen directly with the extras it expects. Each test picks a route,
 * confirms through its dialogs, expects ViewPrescriptionActivity next, and reads the Dispatch
 * stored on the prescription.
 */
package com.garrenia.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.selfpickup.PickupMapActivity;

import com.garrenia.ui.eprescription.DeliveryActivity;
import com.garrenia.ui.eprescription.DeliveryMethodActivity;
import com.garrenia.ui.eprescription.LogStatusActivity;
import com.garrenia.ui.eprescription.OnsiteDispensaryActivity;
import com.garrenia.ui.eprescription.PILCubeInfoActivity;
import com.garrenia.ui.eprescription.SelfCollectionLocationActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionActivity;
import com.garrenia.ui.selfpickup.SelectPickUpActivity;
import com.garrenia.ui.selfpickup.SelfPickUpConfirmationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Area 9, 9.7 to 9.11: getting the medicine once a prescription is written. */
public class MedicineSupplyTest extends CareTestBase {

    /**
     * Set by prescribed() and read by methods(), dispatch() and the assertions.
     */
    JsonObject pat, doc, prescription;
    long id;

    /** A corporate patient with one signed prescription, signed in; keys set on the account first. */
    void prescribed(String tag, String... keyValues) throws Exception {
        pat = patient("pat" + tag + "@example.com");
        doc = doctor("doc" + tag + "@example.com");
        long room = consultation(pat, doc);
        JsonObject drug = new JsonObject();
        drug.addProperty("MedicationId", 2);
        JsonArray drugs = new JsonArray();
        drugs.add(drug);
        JsonObject body = new JsonObject();
        body.add("Drugs", drugs);
        // The response holds the PrescriptionId and FileUrl that methods() puts on its intent.
        prescription = call("POST", "/Api/Prescription/Create?accessToken=" + doc.get("AccessToken").getAsString()
                + "&chatRoomId=" + room, body.toString(), "application/json").getAsJsonObject();
        id = prescription.get("PrescriptionId").getAsLong();
        JsonObject account = server.store.users.get(pat.get("UserId").getAsLong());
        account.addProperty("IsCorporate", true);
        // keyValues is read in key-value pairs, and each value is stored as a JSON string, "true"
        // included; an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) account.addProperty(keyValues[i], keyValues[i + 1]);
        // The patient logs in only after the account has been changed above.
        signIn(login("pat" + tag + "@example.com"));
        launch();
    }

    /** The choice screen, opened with the extras ViewPrescriptionFragment's request button gives it. */
    Activity methods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryMethodActivity.class);
        // The prescription id is passed as a string extra, not as a long.
        intent.putExtra("PrescriptionID", String.valueOf(id));
        intent.putExtra("file_url", prescription.get("FileUrl").getAsString());
        return start(intent);
    }

    JsonObject dispatch() {
        // Gson returns null when the prescription has no Dispatch member yet.
        return server.store.prescriptions.get(id).getAsJsonObject("Dispatch");
    }

    static RecyclerView rows(Activity a) {
        RecyclerView list = a.findViewById(android.R.id.list);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** 9.7: delivery to the patient's address; the prescription then shows it. */
    @Test
    public void homeDelivery() throws Exception {
        prescribed("97", "Address", "7 Inya Road");
        Activity methods = methods();
        methods.findViewById(R.id.delivery).performClick();
        Activity delivery = next(methods);
        assertEquals(DeliveryActivity.class, delivery.getClass());
        delivery.findViewById(R.id.submit).performClick();
        // Submitting leads to two dialogs in a row, and each is confirmed in turn.
        ok();
        ok();
        assertEquals(ViewPrescriptionActivity.class, next(delivery).getClass());
        assertEquals("7 Inya Road", dispatch().get("DeliveryAddress").getAsString());
    }

    /** 9.7: without an address the backend refuses, and the app shows its message. */
    @Test
    public void deliveryWithoutAddressShowsTheError() throws Exception {
        prescribed("97e");
        Activity methods = methods();
        methods.findViewById(R.id.delivery).performClick();
        Activity delivery = next(methods);
        delivery.findViewById(R.id.submit).performClick();
        ok();
        ok();
        waitFor(() -> dialogTexts().contains("Enter the delivery address."));
        // No Dispatch is stored when the backend refuses the request.
        assertTrue(server.store.prescriptions.get(id).get("Dispatch") == null);
    }

    /** 9.8: self-collection at a partner pharmacy picked from the list. */
    @Test
    public void selfCollection() throws Exception {
        prescribed("98");
        Activity methods = methods();
        methods.findViewById(R.id.selfCollection).performClick();
        Activity outlets = next(methods);
        assertEquals(SelfCollectionLocationActivity.class, outlets.getClass());
        see(outlets, "Pharmacy Kamaryut");
        // The empty view is checked as hidden so that a filled list, not a fallback, is what is
        // shown.
        assertFalse(outlets.findViewById(android.R.id.empty).isShown());
        rows(outlets).getChildAt(0).performClick();
        ok();
        assertEquals(ViewPrescriptionActivity.class, next(outlets).getClass());
        assertEquals("Pharmacy Kamaryut", dispatch().getAsJsonObject("AlproOutlet").get("OutletName").getAsString());
    }

    /** 9.9: smart pick-up: the place from the map, the nearest outlet, a remark, confirm. */
    @Test
    public void smartSelfPickUp() throws Exception {
        // With SmartOrderEnabled on the account, the same selfCollection button opens the map
        // instead of the outlet list.
        prescribed("99", "SmartOrderEnabled", "true");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(16.825);
        here.setLongitude(96.13);
        // The fix is given the current time as well as coordinates before it is fed to the
        // LocationManager shadow.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        Activity methods = methods();
        methods.findViewById(R.id.selfCollection).performClick();
        Activity map = next(methods);
        assertEquals(PickupMapActivity.class, map.getClass());
        map.findViewById(R.id.confirm).performClick();
        Activity near = next(map);
        assertEquals(SelectPickUpActivity.class, near.getClass());
        see(near, "Pharmacy Kamaryut");
        assertFalse(near.findViewById(android.R.id.empty).isShown());
        rows(near).getChildAt(0).performClick();
        SelfPickUpConfirmationActivity confirm = (SelfPickUpConfirmationActivity) next(near);
        // the web view reports the prescription page loaded; the form shows
        confirm.binding.webView.getWebViewClient().onPageFinished(confirm.binding.webView, confirm.fileUrl);
        see(confirm, "Pharmacy Kamaryut");
        confirm.binding.messageInput.setText("After work");
        // This tap on subtitleText is what submits the pick-up, as the next check expects the
        // prescription screen.
        confirm.binding.subtitleText.performClick();
        assertEquals(ViewPrescriptionActivity.class, next(confirm).getClass());
        assertEquals("Pharmacy Kamaryut", dispatch().getAsJsonObject("AlproOutlet").get("OutletName").getAsString());
    }

    /** 9.10: an on-site dispensary is chosen; without a choice the app asks for one. */
    @Test
    public void onSiteDispensary() throws Exception {
        prescribed("910");
        Activity methods = methods();
        methods.findViewById(R.id.onSite).performClick();
        Activity onSite = next(methods);
        assertEquals(OnsiteDispensaryActivity.class, onSite.getClass());
        see(onSite, "Head Office clinic room");
        assertFalse(onSite.findViewById(android.R.id.empty).isShown());
        onSite.findViewById(R.id.confirm).performClick();
        // Confirming before a location is chosen only shows a toast and starts nothing.
        assertEquals(onSite.getString(R.string.please_select_a_location), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The choice is made through the row's radio button, not through the row itself.
        rows(onSite).getChildAt(0).findViewById(R.id.radio).performClick();
        onSite.findViewById(R.id.confirm).performClick();
        ok();
        assertEquals(ViewPrescriptionActivity.class, next(onSite).getClass());
        // The first on-site row is expected to store OnsiteId 1.
        assertEquals(1, dispatch().get("OnsiteId").getAsInt());
    }

    /** 9.11: the dispatch log of a delivered prescription; the pill-cube explainer opens. */
    @Test
    public void dispatchStatusAndPillCube() throws Exception {
        prescribed("911", "Address", "9 Strand Road");
        Activity methods = methods();
        methods.findViewById(R.id.pillCubeInfo).performClick();
        // next(methods) takes the explainer off the queue of started activities, so the following
        // next(methods) gets the delivery screen.
        assertEquals(PILCubeInfoActivity.class, next(methods).getClass());
        methods.findViewById(R.id.delivery).performClick();
        Activity delivery = next(methods);
        delivery.findViewById(R.id.submit).performClick();
        ok();
        ok();
        Activity view = next(delivery);
        // From the prescription screen, btnCheck_Out opens the dispatch log, which is expected to
        // show the order's first status.
        view.findViewById(R.id.btnCheck_Out).performClick();
        Activity log = next(view);
        assertEquals(LogStatusActivity.class, log.getClass());
        see(log, "Order received");
    }
}
