/*
 * Checks two tiles of HomeFragment2019's services grid, hosted through
 * HealthRecordCardTest.homePage. The veterinary tile starts GroupActivity with category 11, and
 * the e-prescription tile starts PrescriptionListActivity with chatroomid -888; each started
 * intent is read with nextIntent.
 */
package com.garrenia.records;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garrenia.ui.eprescription.PrescriptionListActivity;
import com.garrenia.ui.home.GroupActivity;
import com.garrenia.ui.home.HomeActivity;
import com.garrenia.ui.home.HomeFragment2019;

import mm.com.hope.R;

import org.junit.Test;

/**
 * 3.5 and 3.6: the services grid of HomeFragment2019, which has no opener in the app; it is
 * hosted in HomeActivity as HealthRecordCardTest does.
 */
public class ServicesGridTest extends com.garrenia.care.CareTestBase {

    @Test
    public void gridOpensVeterinaryDoctorsAndAllMyPrescriptions() throws Exception {
        signIn(patient("grid35@example.com"));
        HomeActivity home = (HomeActivity) launch();
        HomeFragment2019 page = HealthRecordCardTest.homePage(home);
        waitFor(() -> page.getView().findViewById(R.id.veterinary) != null);
        page.getView().findViewById(R.id.veterinary).performClick();
        Intent vet = nextIntent(home);
        assertEquals(GroupActivity.class.getName(), vet.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the assertion.
        assertEquals(11, vet.getIntExtra("category", 0));
        waitFor(() -> true);
        page.getView().findViewById(R.id.e_prescription).performClick();
        Intent all = nextIntent(home);
        assertEquals(PrescriptionListActivity.class.getName(), all.getComponent().getClassName());
        // The extra is read as a long with default 0, so a missing or int-typed extra fails.
        assertEquals(-888L, all.getLongExtra("chatroomid", 0));
    }
}
