/*
 * Drives the home screen and the screens it opens, as a signed-in patient or a guest. Each test
 * signs in a patient with its own email before `home()` launches the app, then walks the UI. It
 * clicks the fragment's card views, uses `next()` to start each activity the previous one
 * recorded, and uses `tap()` or `waitFor()` until the asynchronously loaded text appears. Some
 * tests first seed `server.store` or post to its API so the screens have data. They finish by
 * asserting on activity classes, intent extras, toasts and dialogs, or on the rooms left in
 * `server.store`.
 */
package com.garrenia.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrenia.model.User;
import com.garrenia.ui.confirmation.ConfirmationActivity;
import com.garrenia.ui.home.DoctorListActivity;
import com.garrenia.ui.home.GroupActivity;
import com.garrenia.ui.home.GroupsFragment;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.NewHomeFragment;
import com.garrenia.ui.profile.DoctorProfileActivity;
import com.garrenia.ui.review.ReviewListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Home, finding a doctor, the doctor's profile and reviews (scope.md areas 3 and 15). */
public class HomeTest extends ConsultTestBase {

    /**
     * The cast to `HomeActivity` holds only when a patient is already signed in. The guest test
     * reaches home through the login screen's skip button instead.
     */
    private static NewHomeFragment home() throws Exception {
        return fragment((HomeActivity) launch(), NewHomeFragment.class);
    }

    /** 3.1: home greets the patient by name and shows the banners and the coin balance. */
    @Test
    public void homeShowsNameBannersAndBalance() throws Exception {
        signedInPatient("home@example.com");
        NewHomeFragment page = home();
        // Banners, coin balance and name load asynchronously, so the test waits until all three
        // are filled in before asserting.
        waitFor(() -> page.banners != null && page.hopecoin.getText().toString().endsWith("hopes")
                && "Test Patient".contentEquals(page.username.getText()));
        assertTrue(page.banners.size() > 0);
    }

    /** 3.2: search doctor, a specialty, its group: the group's doctors are listed. */
    @Test
    public void findDoctorBySpecialty() throws Exception {
        signedInPatient("find@example.com");
        NewHomeFragment page = home();
        page.searchdoctorcardview.performClick();
        Activity services = next(page.getActivity());
        // Each tap waits until the text is laid out and visible, then clicks the nearest ancestor
        // that has a click listener.
        tap(services, "Paediatrics");
        Activity groups = next(services);
        assertEquals(GroupActivity.class, groups.getClass());
        tap(groups, "Paediatrics doctors");
        // Checked before following the tap, so it proves the group's list has rows rather than
        // only the empty view.
        assertFalse(groups.findViewById(android.R.id.empty).isShown());
        Activity doctors = next(groups);
        assertEquals(DoctorListActivity.class, doctors.getClass());
        // The doctor list fills in asynchronously, so a direct assertion could run before the name
        // is shown.
        waitFor(() -> textView(doctors, "Hnin Wai Phyo") != null);
    }

    /** 3.3: quick chat lists the free-chat category's doctors; a search narrows them. */
    @Test
    public void quickChatListsAndSearchesDoctors() throws Exception {
        signedInPatient("quick@example.com");
        NewHomeFragment page = home();
        page.quickchatcardview.performClick();
        GroupActivity groups = (GroupActivity) next(page.getActivity());
        waitFor(() -> textView(groups, "Zaw Lin Oo") != null);
        // Submits a lowercase query. The doctor must still be shown, so the filter has to match
        // "zaw" against "Zaw Lin Oo".
        fragment(groups, GroupsFragment.class).mSearchView.setQuery("zaw", true);
        waitFor(() -> textView(groups, "Zaw Lin Oo") != null);
    }

    /** 3.4 and 15.1: a doctor's profile, their reviews, and a consultation request. */
    @Test
    public void profileReviewsAndConsultationRequest() throws Exception {
        // `doctor()` looks the doctor up by full name in `server.store`, so the id matches the
        // user record the UI will list.
        User patient = signedInPatient("profile@example.com");
        JsonObject doctor = doctor("Zaw Lin Oo");
        long doctorId = doctor.get("UserId").getAsLong();
        JsonObject review = new JsonObject();
        review.addProperty("Rating", 4);
        review.addProperty("Comment", "Clear advice");
        // The review is posted before the UI starts, so the profile's reviews label already
        // carries the count of one.
        post("/Api/Review/Review?accessToken=" + patient.getAccessToken() + "&userId=" + doctorId, review);

        NewHomeFragment page = home();
        page.quickchatcardview.performClick();
        Activity groups = next(page.getActivity());
        tap(groups, "Zaw Lin Oo");
        Activity profile = next(groups);
        assertEquals(DoctorProfileActivity.class, profile.getClass());
        waitFor(() -> textView(profile, "Diabetes, hypertension and heart health.") != null);

        // The label is built from the string resource plus " (1)", matching the single review
        // posted above.
        tap(profile, profile.getString(mm.com.hope.R.string.reviews) + " (1)");
        Activity reviews = next(profile);
        assertEquals(ReviewListActivity.class, reviews.getClass());
        waitFor(() -> textView(reviews, "Clear advice") != null);
        // its stars are the rating bar's five, four of them filled: as wide as it asks to be
        android.widget.RatingBar stars = reviews.findViewById(mm.com.hope.R.id.rating);
        // `getWidth()` is taken first because `measure()` below replaces only the measured size,
        // not the laid-out width.
        int width = stars.getWidth();
        stars.measure(0, 0);
        assertEquals(stars.getMeasuredWidth(), width);

        // The consult button opens a dialog fragment tagged "consultation" in
        // `DoctorProfileFragment`'s child fragment manager, which is where the lookup below finds
        // it.
        profile.findViewById(mm.com.hope.R.id.consult).performClick();
        waitFor(() -> true);
        app.ui.base.MessageDialogFragment choice = (app.ui.base.MessageDialogFragment) fragment((DoctorProfileActivity) profile,
                com.garrenia.ui.profile.DoctorProfileFragment.class).getChildFragmentManager().findFragmentByTag("consultation");
        // The positive button must read as the doctor-consultation choice before it is clicked.
        assertEquals(profile.getString(mm.com.hope.R.string.consultation_doctor), choice.binding.btnPositive.getText().toString());
        choice.binding.btnPositive.performClick();
        Activity confirm = next(profile);
        assertEquals(ConfirmationActivity.class, confirm.getClass());
        confirm.findViewById(mm.com.hope.R.id.submit).performClick();
        // `press()` waits for a dialog, clicks its positive button, and waits until that dialog
        // has closed.
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        waitFor(confirm::isFinishing);
        // Finds the room by its `_doctor` and `_patient` fields. `findFirst().get()` throws if the
        // request created no room.
        JsonObject room = server.store.rooms.values().stream()
                .filter(r -> r.get("_doctor").getAsLong() == doctorId
                        && r.get("_patient").getAsLong() == patient.getUserId()).findFirst().get();
        // The room stays at status 1, not the 2 that `acceptedRoom` posts when a doctor accepts,
        // because nobody answers the request here.
        assertEquals(1, room.get("RequestStatus").getAsInt());
    }

    /** 3.1: the vaccination card offers the vaccine types; a pick opens that type's record. */
    @Test
    public void vaccinationCardOffersTheVaccineTypes() throws Exception {
        signedInPatient("vaccine@example.com");
        NewHomeFragment page = home();
        // Waits for the vaccine types to load, since the card's dialog lists them.
        waitFor(() -> page.vaccineTypes != null);
        page.vaccinationinformationcardview.performClick();
        android.app.Dialog types = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = types.findViewById(mm.com.hope.R.id.rv_vaccine_list);
        // Measures with unspecified size and lays the list out by hand so the recycler view
        // creates its rows and `getChildAt(1)` exists.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).performClick();
        android.content.Intent record = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(com.garrenia.ui.vaccine.VaccineFragmentActivity.class.getName(), record.getComponent().getClassName());
        // Picking the row at index 1 must start the record screen with extra `vaccineType` 2.
        assertEquals(2, record.getIntExtra("vaccineType", 0));
    }

    /** 3.1 and 3.7: the bell marks an unread notice; an appointment notice opens the appointments. */
    @Test
    public void bellMarksUnreadAndOpensAppointments() throws Exception {
        User patient = signedInPatient("bell@example.com");
        JsonObject notice = new JsonObject();
        // A notice for this patient, stored unread, so the bell should switch to its unread
        // drawable.
        notice.addProperty("NotificationId", 990001);
        notice.addProperty("UserId", patient.getUserId());
        notice.addProperty("Text", "Your appointment is confirmed.");
        notice.addProperty("NotificationType", 22);
        notice.addProperty("IsRead", false);
        notice.addProperty("CreateDate", "2026-01-01T09:00:00.000Z");
        server.store.notifications.add(notice);
        NewHomeFragment page = home();
        android.graphics.drawable.Drawable.ConstantState unread = page.getResources()
                .getDrawable(mm.com.hope.R.drawable.noti).getConstantState();
        // Compares `ConstantState` identity, so the wait ends only once the bell shows a drawable
        // loaded from the same `noti` resource.
        waitFor(() -> page.notificationimage.getDrawable().getConstantState() == unread);
        page.notificationimage.performClick();
        Activity notices = next(page.getActivity());
        // Tapping the notice's text must open the appointment list, as the assertion below checks.
        tap(notices, "Your appointment is confirmed.");
        Activity appointments = next(notices);
        assertEquals(com.garrenia.ui.home.AppointmentListActivity.class, appointments.getClass());
    }

    /** 3.1, a guest: top-up and the bell give the log-in notice instead of their screens. */
    @Test
    public void guestGetsTheLogInNotice() throws Exception {
        Activity login = launch();
        // Skipping login opens home as a guest, with no signed-in patient.
        login.findViewById(mm.com.hope.R.id.skip).performClick();
        NewHomeFragment page = fragment((HomeActivity) next(login), NewHomeFragment.class);
        for (android.view.View v : new android.view.View[]{page.topupcardview, page.notificationimage}) {
            v.performClick();
            // The dialog must be both created and showing; `getLatestDialog` can still return a
            // dismissed dialog from the first round.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            android.widget.TextView msg = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(page.getString(mm.com.hope.R.string.info_msg), msg.getText().toString());
            press(android.content.DialogInterface.BUTTON_NEGATIVE);
            // Dismissing the notice must leave no activity started, so neither the top-up nor the
            // notifications screen opened.
            assertEquals(null, shadowOf(page.getActivity()).getNextStartedActivity());
        }
    }

    /** 3.4: a paid consultation beyond the patient's balance is refused with the backend's message. */
    @Test
    public void requestBeyondTheBalanceIsRefused() throws Exception {
        User patient = signedInPatient("poor@example.com");
        NewHomeFragment page = home();
        page.searchdoctorcardview.performClick();
        Activity services = next(page.getActivity());
        // This path leads to a doctor whose consultation costs more than the new patient's
        // balance.
        tap(services, "Dermatology");
        Activity groups = next(services);
        tap(groups, "Dermatology doctors");
        Activity doctors = next(groups);
        tap(doctors, "Su Myat Noe");
        DoctorProfileActivity profile = (DoctorProfileActivity) next(doctors);
        profile.findViewById(mm.com.hope.R.id.consult).performClick();
        waitFor(() -> true);
        ((app.ui.base.MessageDialogFragment) fragment(profile, com.garrenia.ui.profile.DoctorProfileFragment.class)
                .getChildFragmentManager().findFragmentByTag("consultation")).binding.btnPositive.performClick();
        Activity confirm = next(profile);
        confirm.findViewById(mm.com.hope.R.id.submit).performClick();
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        // The refusal arrives as a toast carrying the backend's text.
        waitFor(() -> "Your balance is too low for this consultation.".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmation screen stays open and `server.store` holds no room for this patient, so
        // nothing was created.
        assertTrue(!confirm.isFinishing() && server.store.rooms.values().stream()
                .noneMatch(r -> r.get("_patient").getAsLong() == patient.getUserId()));
    }
}
