/*
 * Opens a doctor's profile screen and keeps it current. launchWithTransition stores the doctor in
 * DataCache before starting the activity, so the fragment created in onCreate can read that doctor
 * by id straight away. onCreate then enqueues FetchDoctorJob for the same id. Its DoctorRef answer
 * is handed to the fragment's bindDoctor on the main thread. The "docId" value is the shared key
 * between the cache, the fragment arguments and the job.
 */
package com.garrenia.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.garrenia.MyApplication;
import com.garrenia.model.Doctor;

import app.common.DataCache;
import app.jobs.FetchDoctorJob;
import app.payload.ChatRoomHolder2;
import app.payload.DoctorRef;
import app.payload.TimeValue;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A doctor's profile (DoctorProfileFragment). Extras: "docId" (long) and "isViewOnly" (boolean,
 * hides the consultation button). A cached doctor shows at once; the doctor is fetched again and
 * the profile refreshed when the answer arrives.
 */
public class DoctorProfileActivity extends BaseActivity {

    /**
     * Doctor id from the "docId" extra; it is -1 when the extra is absent, which makes onCreate
     * close the screen.
     */
    public long docId;
    public boolean viewOnly;

    public static void launchWithTransition(Activity activity, View view, Doctor doctor) {
        // Cached first so DoctorProfileFragment.onCreate finds this doctor under the same id
        // without waiting for the fetch.
        DataCache.Holder.INSTANCE.putDoctor(doctor);
        Intent intent = new Intent(activity, DoctorProfileActivity.class);
        intent.putExtra("docId", doctor.getDoctorId());
        // A null view means no scale-up animation. Otherwise the new screen grows from the view's
        // bounds: 0, 0, width and height in the view's own coordinates.
        Bundle options = view == null ? null : ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
                view.getWidth(), view.getHeight()).toBundle();
        ContextCompat.startActivity(activity, intent, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.doctor_profile);

        docId = getIntent().getLongExtra("docId", -1L);
        viewOnly = getIntent().getBooleanExtra("isViewOnly", false);
        // Any negative id, including the -1 default, leaves no doctor to show.
        if (docId < 0) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the existing fragment with its arguments, so
        // adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("docId", docId);
            args.putBoolean("isViewOnly", viewOnly);
            DoctorProfileFragment fragment = new DoctorProfileFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        // Runs on every creation, including after a rotation, so the profile is fetched again each
        // time.
        MyApplication.enqueueJob(new FetchDoctorJob(this, docId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The fetched doctor; FetchDoctorJob has cached it already. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoctorRef event) {
        // The container may not hold the fragment yet, or may no longer hold it. A null doctor in
        // the event leaves the shown profile unchanged.
        DoctorProfileFragment fragment = (DoctorProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && event.doctor != null) {
            fragment.bindDoctor(event.doctor);
        }
    }

    /** A chat room changed while the profile was open; the event is consumed. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomHolder2 event) {
        // Removing the sticky copy keeps it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /** A consultation request failed; ConfirmationActivity reports it, the profile stays open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeValue event) {
    }
}
