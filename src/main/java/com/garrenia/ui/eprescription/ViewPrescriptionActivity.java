/*
 * Hosts ViewPrescriptionFragment for one prescription, which it gets in one of two ways. On a
 * fresh start with a non-empty "PRESCRIPTION" JSON extra, it decodes the extra and adds the
 * fragment at once. Otherwise a sticky TextValue holding a numeric id queues FetchPrescriptionJob
 * tagged with requestId, and the matching PrescriptionCount reply adds the fragment. In both paths
 * the fragment's requested flag is true when the prescription status is above 0.
 */
package com.garrenia.ui.eprescription;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrenia.MyApplication;
import com.garrenia.model.Prescription;

import app.jobs.FetchPrescriptionJob;
import app.payload.PrescriptionCount;
import app.payload.TextValue;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewPrescriptionActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public Prescription prescription;
    /**
     * Tag passed to FetchPrescriptionJob and compared with PrescriptionCount.count.
     */
    public final int requestId = hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_prescription);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.e_prescription));
        // The savedInstanceState check matters because after recreation the FragmentManager
        // restores the fragment it already holds, and adding another would stack a second copy in
        // the container.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getStringExtra("PRESCRIPTION"))
                && savedInstanceState == null) {
            prescription = Prescription.fromJson(getIntent().getExtras().getString("PRESCRIPTION"));
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The second argument becomes the fragment's REQUESTED flag. For example, status 0
            // gives false, and statuses 1 to 3 give true.
            ft.add(R.id.container, ViewPrescriptionFragment.newInstance(prescription, prescription.getPrescriptionStatus() > 0));
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextValue textValue) {
        // The event text must parse as a long; anything else makes parseLong throw
        // NumberFormatException.
        MyApplication.enqueueJob(new FetchPrescriptionJob(this, Long
                .parseLong(textValue.text), requestId));
        // Removing the sticky event stops it from being delivered again to later subscribers and
        // queuing a duplicate fetch.
        EventBus.getDefault().removeStickyEvent(textValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionCount prescriptionCount) {
        // Replies for other requests are ignored, so only this activity's own fetch adds a
        // fragment.
        if (prescriptionCount.count == requestId) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, ViewPrescriptionFragment.newInstance(prescriptionCount.prescription, prescriptionCount.prescription.getPrescriptionStatus() > 0));
            ft.commit();
        }
    }
}
