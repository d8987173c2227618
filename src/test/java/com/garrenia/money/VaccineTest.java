/*
 * Robolectric tests of vaccination records, whose screens swap fragments inside
 * VaccineFragmentActivity's container as the user moves from the record menu to the identity form,
 * the dose form, the record list and the certificate. The helpers open the COVID-19 screen once
 * its data has loaded, read whichever fragment is shown after idling the main looper, save a
 * vaccinated person straight on the server and drive the date picker. The tests then fill forms,
 * click through and check the records kept in the server's store.
 */
package com.garrenia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.jobs.FetchTownshipsJob;
import app.ui.vaccine.VaccineImageFragment;
import app.ui.vaccine.VaccineVerificationFragment;

import com.garrenia.MyApplication;
import com.garrenia.model.User;
import com.garrenia.ui.vaccine.VaccinationFragment;
import com.garrenia.ui.vaccine.VaccineAddRecordFragment;
import com.garrenia.ui.vaccine.VaccineFragment;
import com.garrenia.ui.vaccine.VaccineFragmentActivity;
import com.garrenia.ui.vaccine.VaccineViewFragment;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import mm.com.hope.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area 11: vaccination records. */
public class VaccineTest extends MoneyTestBase {

    /** The COVID-19 record screen as the biodata vaccine row opens it, with its choices ready. */
    static VaccineFragmentActivity open() throws Exception {
        VaccineFragmentActivity a = (VaccineFragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                VaccineFragmentActivity.class).putExtra("vaccineType", 1));
        VaccineFragment f = (VaccineFragment) shown(a);
        // Both fields are filled by fetches, and the menu only reflects whether a person is saved
        // once hasRecord is set.
        waitFor(() -> f.vaccinatedUser != null && f.hasRecord != null);
        return a;
    }

    static Fragment shown(Activity a) {
        // Fragment swaps are committed on the main looper, so it is idled first; otherwise the
        // container would still hold the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return ((VaccineFragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The vaccinated person saved on the stand-in for the patient; its id. */
    static long person(User patient) throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("userProfile_UserId", patient.getUserId());
        v.addProperty("VUserName", "Ma Ma Lay");
        // VSex 2 here, while the male choice in enterTheVaccinatedPersonsIdentity is stored as 1.
        v.addProperty("VSex", 2);
        v.addProperty("VAge", 35);
        v.addProperty("VDob", "1990-05-20T00:00:00.000Z");
        v.addProperty("Passport", "MA123456");
        v.addProperty("VPhone", "0912345678");
        v.addProperty("VAddress", "1 Main Road");
        v.addProperty("Remark", "");
        // Returns the VaccinatedUserId the server assigns, which later tests use to find the
        // person's dose records.
        return post("/Api/vaccine/SaveVaccinatedUserInfo?accessToken=" + patient.getAccessToken(), v)
                .getAsJsonObject().get("VaccinatedUserId").getAsLong();
    }

    /**
     * Opens the field's DatePickerDialog, sets the date and presses OK; month is zero-based as in
     * DatePicker, so 2 means March.
     */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 11.1: a saved person gets the personal-info choice; "add record" goes straight to the dose form. */
    @Test
    public void openTheRecordOfOneVaccineType() throws Exception {
        User patient = signedInPatient("vac111@example.com");
        person(patient);
        VaccineFragmentActivity a = open();
        VaccineFragment f = (VaccineFragment) shown(a);
        assertEquals(a.getString(R.string.covid_vaccine_info), a.getSupportActionBar().getTitle().toString());
        // With a person saved, the personal-info row is visible; enterTheVaccinatedPersonsIdentity
        // shows it gone when no person is saved.
        assertEquals(View.VISIBLE, f.personalInfoLayout.getVisibility());
        f.addLayout.performClick();
        // Because a person already exists, add record skips the identity form.
        assertTrue(shown(a) instanceof VaccinationFragment);
    }

    /** 11.2: a new person's identity (passport, birthday) is saved, then the dose form follows. */
    @Test
    public void enterTheVaccinatedPersonsIdentity() throws Exception {
        User patient = signedInPatient("vac112@example.com");
        VaccineFragmentActivity a = open();
        // No person is saved for this patient, so personal info is hidden and add record opens the
        // identity form.
        assertEquals(View.GONE, ((VaccineFragment) shown(a)).personalInfoLayout.getVisibility());
        ((VaccineFragment) shown(a)).addLayout.performClick();
        VaccineAddRecordFragment form = (VaccineAddRecordFragment) shown(a);
        // The submit button reads Next because the dose form follows.
        assertEquals(a.getString(R.string.Next), form.mSubmit.getText().toString());
        // The township spinner fills asynchronously, so the form is filled only once it has
        // entries.
        waitFor(() -> form.nrcTownship.getAdapter() != null && form.nrcTownship.getAdapter().getCount() > 0);
        form.mName.setText("Ko Aung");
        form.mGenderMale.setChecked(true);
        // Choosing passport instead of an NRC makes mPassport the identity field.
        form.mNrcRadioGroup.check(R.id.passport_radio);
        form.mPassport.setText("MB765432");
        // Year 1985, month 2 and day 14 make 14 March 1985.
        pickDate(form.mBirthday, 1985, 2, 14);
        form.mPhoneNo.setText("0998877665");
        form.mAddress.setText("2 River Street");
        form.mSubmit.performClick();
        waitFor(() -> shown(a) instanceof VaccinationFragment);
        // The saved person is found through userProfile_UserId, the patient's id.
        JsonObject saved = server.store.vaccinatedUsers.values().stream()
                .filter(v -> v.get("userProfile_UserId").getAsLong() == patient.getUserId()).findFirst().get();
        assertEquals("Ko Aung", saved.get("VUserName").getAsString());
        assertEquals("MB765432", saved.get("Passport").getAsString());
        // The male choice is stored as VSex 1.
        assertEquals(1, saved.get("VSex").getAsInt());
    }

    /** 11.2 rules: an under-age birthday is refused; a form without name or address saves no one. */
    @Test
    public void anUnderAgeOrIncompleteIdentityIsNotSaved() throws Exception {
        User patient = signedInPatient("vac112b@example.com");
        VaccineFragmentActivity a = open();
        ((VaccineFragment) shown(a)).addLayout.performClick();
        VaccineAddRecordFragment form = (VaccineAddRecordFragment) shown(a);
        waitFor(() -> form.nrcTownship.getAdapter() != null && form.nrcTownship.getAdapter().getCount() > 0);
        // A birthday ten years before the current year is under age: it is refused with a toast
        // and dob stays null.
        pickDate(form.mBirthday, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10, 0, 1);
        assertEquals(a.getString(R.string.error_under_age), ShadowToast.getTextOfLatestToast());
        assertNull(form.dob);
        // Submitting with no name and no address sets the required error on both fields, and no
        // progress dialog opens.
        form.mSubmit.performClick();
        assertEquals(a.getString(R.string.error_field_required), form.mName.getError().toString());
        assertEquals(a.getString(R.string.error_field_required), form.mAddress.getError().toString());
        assertFalse(form.progressDialog.isShowing());
        waitFor(() -> true);
        assertTrue(server.store.vaccinatedUsers.values().stream()
                .noneMatch(v -> v.get("userProfile_UserId").getAsLong() == patient.getUserId()));
    }

    /** 11.2: townships of a picked state that arrive while the app is in the background close the wait dialog on return. */
    @Test
    public void townshipsFetchedInTheBackgroundCloseTheDialogOnReturn() throws Exception {
        signedInPatient("vac112c@example.com");
        // The activity is built through a controller so it can be stopped and resumed around the
        // township fetch.
        ActivityController<VaccineFragmentActivity> c = Robolectric.buildActivity(VaccineFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VaccineFragmentActivity.class).putExtra("vaccineType", 1)).setup();
        VaccineFragmentActivity a = c.get();
        waitFor(() -> ((VaccineFragment) shown(a)).hasRecord != null);
        ((VaccineFragment) shown(a)).addLayout.performClick();
        VaccineAddRecordFragment form = (VaccineAddRecordFragment) shown(a);
        waitFor(() -> form.nrcTownship.getAdapter() != null && form.nrcTownship.getAdapter().getCount() > 0);
        AtomicBoolean fetched = new AtomicBoolean();
        // The callback sets fetched when a FetchTownshipsJob for stateId 2 is done, which tells
        // the test the townships arrived while the screen was stopped.
        MyApplication.instance.jobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override public void onDone(Job job) {
                if (job instanceof FetchTownshipsJob && ((FetchTownshipsJob) job).stateId == 2) fetched.set(true);
            }
        });
        // Kayah (state 2) is picked, and the user leaves before its townships come
        form.nrcState.getOnItemSelectedListener().onItemSelected(form.nrcState, null, 1, 1);
        // The screen is stopped before the fetch finishes, and waitFor holds until the job is
        // done.
        c.pause().stop();
        waitFor(fetched::get);
        c.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After start, resume and an idle, the wait dialog shown for the fetch must be closed.
        assertFalse(form.progressDialog.isShowing());
    }

    /** 11.3: a dose with its date, site, lot and a photo of the card taken through the app's file provider is saved; the next dose follows it. */
    @Test
    public void addADoseRecordWithAPhotoOfTheCard() throws Exception {
        User patient = signedInPatient("vac113@example.com");
        long id = person(patient);
        VaccineFragmentActivity a = open();
        ((VaccineFragment) shown(a)).addLayout.performClick();
        VaccinationFragment form = (VaccinationFragment) shown(a);
        // Both the vaccine list and the dose status load before the form is used.
        waitFor(() -> form.mVaccine.getAdapter() != null && form.vaccineStatus != null);
        // Position 1 is the vaccine that the stored record names below.
        form.mVaccine.setSelection(1);
        // Month 7 is August, so the dose date is 1 August 2021.
        pickDate(form.mVaccinationDate, 2021, 7, 1);
        form.mVaccinationSite.setText("Yangon General Hospital");
        form.mVaccineLot.setText("LOT-42");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        a.findViewById(R.id.upload).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Upload shows an options dialog, and item 0 is the camera choice, as the capture intent
        // it starts confirms.
        options.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri comes from the app's file provider, and the camera is meant to fill
        // form.imagePath.
        assertEquals("com.telemed.app.provider",
                ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // A 40 by 30 JPEG is written to imagePath, the file the camera was told to fill, and
        // RESULT_OK comes back with no data intent, since the photo is read from that file.
        try (FileOutputStream out = new FileOutputStream(form.imagePath)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        a.findViewById(R.id.submit).performClick();
        // After submit, the verification fragment shows once the record has been saved.
        waitFor(() -> shown(a) instanceof VaccineVerificationFragment);
        JsonObject rec = server.store.vaccinationRecords.stream()
                .filter(r -> r.get("VaccinatedUserId").getAsLong() == id).findFirst().get();
        assertEquals("Sinopharm", rec.get("VaccineDetailName").getAsString());
        assertEquals("LOT-42", rec.get("LotNoOfVaccine").getAsString());
        // A certificate URL is stored, which shows the card photo was uploaded with the dose.
        assertNotNull(rec.get("VacCertificateUrl"));
        // once staff approve it, the next form offers the second dose
        server.store.approveVaccinations(id);
        // A freshly opened screen reads the Approved status and preselects 2nd Dose.
        VaccineFragmentActivity again = open();
        ((VaccineFragment) shown(again)).addLayout.performClick();
        VaccinationFragment next = (VaccinationFragment) shown(again);
        waitFor(() -> "Approved".equals(next.vaccineStatus));
        assertEquals("2nd Dose", next.spDose.getSelectedItem());
    }

    /** 11.4: the records are listed under the person's QR card; a record's certificate opens. */
    @Test
    public void viewTheRecordsAndTheCertificate() throws Exception {
        User patient = signedInPatient("vac114@example.com");
        long id = person(patient);
        // A dose is saved straight on the server with VaccineDetail_Id 3, as a 2nd Dose.
        post("/Api/vaccine/SaveVaccineInfoForUser?accessToken=" + patient.getAccessToken() + "&VaccinatedUserId=" + id
                + "&VaccineDetail_Id=3&Dose=2nd%20Dose&VaccinationSite=Mandalay&LotNoOfVaccine=PF-7"
                + "&VaccinationDate=2021-09-01T00:00:00.000Z", new JsonObject());
        VaccineFragmentActivity a = open();
        ((VaccineFragment) shown(a)).viewLayout.performClick();
        VaccineViewFragment view = (VaccineViewFragment) shown(a);
        // Row 0 is the person's QR card and row 1 the saved dose, so the wait is for two rows.
        waitFor(() -> view.mList.getChildCount() == 2);
        // The dose still reads Pending because it has not been approved.
        assertTrue(texts(a).toString(), texts(a).containsAll(java.util.Arrays.asList("Ma Ma Lay", "2nd Dose", "Pfizer-BioNTech", "PF-7", "Pending")));
        assertNotNull(((android.widget.ImageView) view.mList.getChildAt(0).findViewById(R.id.qrImage)).getDrawable());
        // The dose row's button opens its certificate in a VaccineImageFragment.
        view.mList.getChildAt(1).findViewById(R.id.btn).performClick();
        assertTrue(shown(a) instanceof VaccineImageFragment);
    }
}
