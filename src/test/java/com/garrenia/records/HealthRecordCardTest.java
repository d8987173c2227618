/*
 * Tests the health-record card of HomeFragment2019 by adding the fragment over a launched
 * HomeActivity's content and reading its TextViews. One test saves vitals through the patient
 * update endpoint before signing in, then checks the formatted values and that "View more" turns
 * the pager. The other enters as a guest through the login form's skip button and expects dashes
 * and a hidden vitals block.
 */
package com.garrenia.records;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garrenia.care.CareTestBase;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.HomeFragment2019;
import com.garrenia.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import mm.com.hope.R;

import org.junit.Test;

/**
 * 7.5: the health-record card. Its home page, HomeFragment2019, has no opener in the app; it is
 * hosted here in HomeActivity, the host its listeners need.
 */
public class HealthRecordCardTest extends CareTestBase {

    /**
     * The page is added over android.R.id.content, not swapped in, and commitNow attaches it
     * before returning. The cast requires the host to be a HomeActivity.
     */
    static HomeFragment2019 homePage(Activity home) {
        HomeFragment2019 page = new HomeFragment2019();
        ((HomeActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    static String text(HomeFragment2019 page, int id) {
        // String.valueOf turns the CharSequence into a String for equality checks.
        return String.valueOf(((TextView) page.getView().findViewById(id)).getText());
    }

    /** 7.5: the card shows the patient's vitals; "View more" turns Home to the record tab. */
    @Test
    public void cardShowsVitalsAndOpensRecord() throws Exception {
        JsonObject pat = patient("pat75@example.com");
        JsonObject body = new JsonObject();
        // Vitals are sent as strings; the card formats them, so weight 150 shows as "150.0 lb
        // (68.0 kg)" (150 × 0.4536 ≈ 68.0) and heart rate 72 as "72.0 bpm".
        body.addProperty("Weight", "150");
        body.addProperty("Height", "5.5");
        body.addProperty("BloodPressure", "120/80");
        body.addProperty("HeartRate", "72");
        call("POST", "/Api/Patient/Update?accessToken=" + pat.get("AccessToken").getAsString(), body.toString(),
                "application/json");
        signIn(pat);
        HomeActivity home = (HomeActivity) launch();
        HomeFragment2019 page = homePage(home);
        waitFor(() -> page.getView().findViewById(R.id.weight) != null);
        assertEquals("150.0 lb (68.0 kg)", text(page, R.id.weight));
        assertEquals("5.5 ft", text(page, R.id.height));
        assertEquals("120/80", text(page, R.id.blood_pressure));
        assertEquals("72.0 bpm", text(page, R.id.heart_rate));
        page.getView().findViewById(R.id.view_more).performClick();
        waitFor(() -> true);
        // Pager item 2 is the record tab.
        assertEquals(2, home.mViewPager.getCurrentItem());
    }

    /** 7.5: a guest (skip on the login form) gets dashes and no vitals block. */
    @Test
    public void guestCardHasNoValues() throws Exception {
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        login.findViewById(R.id.skip).performClick();
        // Skip starts HomeActivity with no session; it is started here so the guest page can be
        // hosted.
        HomeActivity home = (HomeActivity) start(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        HomeFragment2019 page = homePage(home);
        waitFor(() -> page.getView().findViewById(R.id.weight) != null);
        assertEquals("-", text(page, R.id.weight));
        assertEquals("-", text(page, R.id.heart_rate));
        // For a guest the whole vitals block is GONE, not just empty.
        assertEquals(View.GONE, page.getView().findViewById(R.id.vitals_container).getVisibility());
    }
}
