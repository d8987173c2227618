/*
 * Robolectric tests of the health record shown on the home screen's third tab, of its per-measure
 * history, and of the editor. patientWith() stores one value through the backend before the UI is
 * opened, and biodataTab() signs in and switches to that tab. row() scrolls the record so that a
 * given adapter position gets a view, because rows below the first screen have none until they are
 * scrolled to. Edits are checked both in server.store.users and in the record after returning to
 * it.
 */
package com.garrenia.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.ui.biodata.BiodataActivity;
import com.garrenia.ui.biodata.BiodataDetailActivity;
import com.garrenia.ui.biodata.EditBiodataActivity;
import com.garrenia.ui.home.BiodataFragment;
import com.garrenia.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import mm.com.hope.R;

import org.junit.Test;

/** Area 7: health records. */
public class HealthRecordsTest extends CareTestBase {

    /** Home with the health-record tab shown, as the patient's tab 2. */
    static Activity biodataTab(JsonObject account) throws Exception {
        signIn(account);
        HomeActivity home = (HomeActivity) launch();
        // Page index 2, the third page, holds the health record for a patient.
        home.mViewPager.setCurrentItem(2);
        waitFor(() -> true);
        return home;
    }

    /**
     * Creates a patient and sets one field on the account through the update route, with the value
     * sent as a JSON string.
     */
    static JsonObject patientWith(String email, String key, String value) throws Exception {
        JsonObject pat = patient(email);
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        call("POST", "/Api/Patient/Update?accessToken=" + pat.get("AccessToken").getAsString(), body.toString(),
                "application/json");
        return pat;
    }

    /** Scrolls the shown record to the row, as the user would. */
    static void row(Activity a, int position) {
        RecyclerView list = fragment(a, BiodataFragment.class).mList;
        // Waits for the adapter to hold the position before scrolling to it.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // Without this scroll, rows beyond the first screen have no view, so
        // findViewHolderForAdapterPosition would return null and see() could not find their text.
        list.scrollToPosition(position);
        waitFor(() -> true);
    }

    static void edit(Activity editor, int row, String value) {
        // row is the id of a row container; its EditText is the child with android.R.id.input.
        View r = editor.findViewById(row);
        ((EditText) r.findViewById(android.R.id.input)).setText(value);
    }

    /** 7.1: my record shows my values and the vaccine types; the last row, flu, opens the flu record. */
    @Test
    public void myHealthRecord() throws Exception {
        Activity home = biodataTab(patientWith("pat71@example.com", "Allergy", "Peanuts"));
        // The allergy is expected on row 10 and the influenza vaccine on row 16, the last row.
        row(home, 10);
        see(home, "Peanuts");
        row(home, 16);
        see(home, "Influenza");
        fragment(home, BiodataFragment.class).mList.findViewHolderForAdapterPosition(16).itemView.performClick();
        Activity flu = next(home);
        // The flu screen is identified by its action bar title.
        assertEquals(flu.getString(R.string.flu_vaccine_info),
                ((androidx.appcompat.app.AppCompatActivity) flu).getSupportActionBar().getTitle().toString());
    }

    /** 7.2: tapping the weight row opens its history. */
    @Test
    public void historyOfOneMeasure() throws Exception {
        Activity home = biodataTab(patientWith("pat72@example.com", "Weight", "150"));
        RecyclerView list = fragment(home, BiodataFragment.class).mList;
        waitFor(() -> list.getChildCount() > 2);
        // Child 2, the third row laid out, is the weight row.
        list.getChildAt(2).performClick();
        Activity detail = next(home);
        assertEquals(BiodataDetailActivity.class, detail.getClass());
        waitFor(() -> texts(detail).toString().contains("150"));
    }

    /** 7.3: the patient edits the weight; home comes back showing it and the backend holds it. */
    @Test
    public void patientEditsRecord() throws Exception {
        JsonObject pat = patient("pat73@example.com");
        Activity home = biodataTab(pat);
        // Waits until the adapter holds the loaded patient, whose UserId is above 0, before
        // opening the editor.
        waitFor(() -> fragment(home, BiodataFragment.class).adapter.patient.getUserId() > 0);
        menu(home, R.id.action_edit);
        Activity editor = next(home);
        assertEquals(EditBiodataActivity.class, editor.getClass());
        edit(editor, R.id.row_weight, "160");
        edit(editor, R.id.row_allergy, "Dust");
        menu(editor, R.id.action_save);
        long id = pat.get("UserId").getAsLong();
        Intent back;
        // Saving may start several activities; getNextStartedActivity takes each one off the
        // queue, so the loop skips them until it finds the home intent marked editedBioData.
        do {
            waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
            back = shadowOf(editor).getNextStartedActivity();
        } while (!back.getBooleanExtra("editedBioData", false));
        // The weight typed as text is expected to be stored as the number 160.
        assertEquals(160.0, server.store.users.get(id).get("Weight").getAsDouble(), 0.01);
        Activity again = start(back);
        ((HomeActivity) again).mViewPager.setCurrentItem(2);
        row(again, 10);
        see(again, "Dust");
    }

    /** 7.3: a doctor edits a patient's record from the patient's biodata, which then shows it. */
    @Test
    public void doctorEditsPatientRecord() throws Exception {
        JsonObject pat = patient("pat73d@example.com");
        JsonObject doc = doctor("doc73d@example.com");
        consultation(pat, doc);
        signIn(doc);
        Activity home = launch();
        BiodataActivity.start(home, pat.get("UserId").getAsLong());
        Activity biodata = next(home);
        waitFor(() -> fragment(biodata, BiodataFragment.class).adapter.patient.getUserId() > 0);
        menu(biodata, R.id.action_edit);
        Activity editor = next(biodata);
        edit(editor, R.id.row_allergy, "Penicillin");
        menu(editor, R.id.action_save);
        JsonObject saved = server.store.users.get(pat.get("UserId").getAsLong());
        waitFor(() -> saved.has("Allergy") && "Penicillin".equals(saved.get("Allergy").getAsString()));
        // The editor is expected to close after saving, so that the biodata screen can show the
        // change.
        waitFor(editor::isFinishing);
        row(biodata, 10);
        see(biodata, "Penicillin");
    }

    /** 7.4: the Fit prompt's connect goes to the sign-in stand-in, which signs nobody in; the form stays. */
    @Test
    public void fitConnectWithoutAnAccount() throws Exception {
        Activity home = biodataTab(patientWith("pat74@example.com", "Weight", "120"));
        waitFor(() -> fragment(home, BiodataFragment.class).adapter.patient.getUserId() > 0);
        menu(home, R.id.action_edit);
        Activity editor = next(home);
        // Opening the editor shows a prompt that offers a connection; ok() takes the connect path.
        waitFor(() -> dialog() != null && dialog().isShowing());
        ok();
        editor.findViewById(R.id.fab).performClick();
        waitFor(() -> true);
        // startsWith allows "120" to be shown with a decimal part, such as "120.0".
        assertTrue(((EditText) editor.findViewById(R.id.row_weight).findViewById(android.R.id.input))
                .getText().toString().startsWith("120"));
    }

    /** 7.3: the saved BMI follows from weight (lb) and height (ft); no height gives 0. */
    @Test
    public void bmiFollowsWeightAndHeight() throws Exception {
        JsonObject pat = patient("pat73b@example.com");
        Activity home = biodataTab(pat);
        waitFor(() -> fragment(home, BiodataFragment.class).adapter.patient.getUserId() > 0);
        menu(home, R.id.action_edit);
        Activity editor = next(home);
        edit(editor, R.id.row_weight, "150");
        edit(editor, R.id.row_height, "5.5");
        menu(editor, R.id.action_save);
        JsonObject saved = server.store.users.get(pat.get("UserId").getAsLong());
        waitFor(() -> saved.has("BMI") && saved.get("BMI").getAsDouble() > 0);
        // Matches the usual imperial formula: 5.5 ft is 66 in, 703 × 150 / 66² = 105450 / 4356 ≈
        // 24.21, within 0.05 of 24.2.
        assertEquals(24.2, saved.get("BMI").getAsDouble(), 0.05);
        // Saving again with the height cleared must store a BMI of exactly 0 rather than dividing
        // by zero.
        edit(editor, R.id.row_height, "");
        menu(editor, R.id.action_save);
        waitFor(() -> saved.get("BMI").getAsDouble() == 0);
    }

    /** 7.2: a measure never recorded shows the empty history message. */
    @Test
    public void emptyHistory() throws Exception {
        Activity home = biodataTab(patient("pat72e@example.com"));
        RecyclerView list = fragment(home, BiodataFragment.class).mList;
        waitFor(() -> list.getChildCount() > 3);
        // Child 3 is a measure that a new patient has never recorded.
        list.getChildAt(3).performClick();
        Activity detail = next(home);
        see(detail, detail.getString(R.string.no_history_records));
    }
}
