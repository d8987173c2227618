/*
 * Lets the user pick an on-site dispensing location for a prescription and confirm a request for
 * it. Locations are fetched 15 at a time by FetchOnSitesJob. The first page is requested in
 * onCreate and later pages by OnSiteScrollListener, each using the adapter's item count as the
 * offset. Replies arrive as OnSiteList and PrescriptionQuantity events and are applied only when
 * their count equals requestCode. Tapping a row stores its id through BranchListener. Confirm,
 * after a dialog, enqueues RequestMedicationOnsiteJob, and a reply that carries a prescription
 * opens ViewPrescriptionActivity and closes this screen.
 */
package com.garrenia.ui.eprescription;

import app.util.MiscUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;

import app.payload.OnSiteList;
import app.payload.PrescriptionQuantity;
import app.jobs.FetchOnSitesJob;
import app.jobs.RequestMedicationOnsiteJob;
import app.ui.base.BaseActivity;
import app.prescription.BranchAdapter;
import app.login.listeners.AppUtils;
import app.ui.EndlessScrollListener;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnsiteDispensaryActivity extends BaseActivity {

    public BranchAdapter onSiteAdapter;
    public EmptyRecyclerView listView;
    public OnSiteScrollListener scrollListener;
    public LinearLayout listContainer, progressContainer;
    public TextView confirmButton, emptyText;
    public String prescriptionId, selectedLocationId;
    /**
     * This value is read from the "is_pilcube" extra and passed to the request job as 1 or 0.
     */
    public boolean isPilcube = false;

    /**
     * All three job types share this code, so replies can be matched to this instance.
     */
    public int requestCode = hashCode();
    public final static int DEFAULT_ID = 0;
    public View loadMoreProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onsite_dispensary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(
                getString(R.string.on_site_dispensing));
        listContainer = (LinearLayout) findViewById(R.id.listContainer);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        loadMoreProgress = (ProgressBar) findViewById(R.id.load_more);
        emptyText = (TextView) findViewById(android.R.id.empty);
        listView = (EmptyRecyclerView) findViewById(android.R.id.list);
        confirmButton = (TextView) findViewById(R.id.confirm);

        // Without extras, prescriptionId stays null, and every press of confirm shows the
        // select-a-location toast.
        if (getIntent().getExtras() != null) {
            prescriptionId = getIntent().getStringExtra("PRESCRIPTION_ID");
            isPilcube = getIntent().getExtras().getBoolean("is_pilcube");
        }

        onSiteAdapter = new BranchAdapter();
        onSiteAdapter.listener = itemClickListener;
        listView.setAdapter(onSiteAdapter);

        // The adapter was just created, so this count makes the first page start at the beginning.
        int offset = onSiteAdapter.getItemCount();

        MyApplication.enqueueJob(new FetchOnSitesJob(
                OnsiteDispensaryActivity.this, offset, 15, requestCode
        ));

        // The cast requires listView's layout manager to be a LinearLayoutManager. Any other
        // manager throws ClassCastException here.
        scrollListener = new OnSiteScrollListener((LinearLayoutManager) listView.getLayoutManager());
        listView.addOnScrollListener(scrollListener);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids must be non-empty, and a location id of "0" is rejected. For example,
                // selectedLocationId "0" shows the toast and opens no dialog.
                if (!TextUtils.isEmpty(prescriptionId) && !TextUtils.isEmpty(selectedLocationId) && !TextUtils.equals(selectedLocationId, "0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OnsiteDispensaryActivity.this);
                    builder.setTitle(getString(R.string.confirmation)).setMessage(getString(R.string.we_wil_notify_description)).setCancelable(true).
                            setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The request runs only after OK is pressed. Cancel only
                                    // closes the dialog.
                                    MyApplication.enqueueJob(new RequestMedicationOnsiteJob(
                                            OnsiteDispensaryActivity.this, prescriptionId, selectedLocationId, requestCode, isPilcube ? 1 : 0
                                    ));
                                }
                            }).setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    }).show();
                } else {
                    AppUtils.showToast(OnsiteDispensaryActivity.this, getString(R.string.please_select_a_location));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnSiteList event) {
        // The cross-fade from progress to list runs for every OnSiteList event, including ones for
        // other instances, because it comes before the requestCode check.
        MiscUtils.crossFadeViews(listContainer, progressContainer, true, true);
        if (event.count == requestCode) {
            if (!event.sites.isEmpty()) {
                onSiteAdapter.sites.addAll(event.sites);
                onSiteAdapter.notifyDataSetChanged();
                onSiteAdapter.notifyDataSetChanged();
            } else if (onSiteAdapter.getItemCount() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
            // After each matching reply, whether it holds items or not, loading is cleared,
            // hasMorePages follows whether a full page came back, and the footer spinner is hidden.
            scrollListener.enabled = true;
            // With a page size of 15, a reply of 15 sites keeps paging on, while 14 or fewer stops
            // further loads.
            scrollListener.hasMorePages = event.sites.size() >= 15;
            scrollListener.loading = false;
            loadMoreProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public BranchAdapter.BranchSelectionListener itemClickListener = new BranchListener(this);

    /**
     * This static nested class holds an explicit reference to the activity. Each click replaces
     * the previously stored id, so only the last choice counts.
     */
    public static class BranchListener implements BranchAdapter.BranchSelectionListener {
        public final OnsiteDispensaryActivity activity;

        public BranchListener(OnsiteDispensaryActivity activity) {
            this.activity = activity;
        }

        public void onItemClicked(String id) {
            activity.selectedLocationId = id;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionQuantity event) {
        // Only a reply that carries a prescription navigates. With a null prescription the user
        // stays here and sees no message.
        if (event.count == requestCode) {
            if (event.prescription != null) {
                Intent intent = new Intent(OnsiteDispensaryActivity.this, ViewPrescriptionActivity.class);
                // The prescription is passed as JSON under "PRESCRIPTION". The finish() call that
                // follows drops this screen from the back stack.
                intent.putExtra("PRESCRIPTION", event.prescription.toJson());
                startActivity(intent);
                finish();
            }
        }
    }

    public class OnSiteScrollListener extends EndlessScrollListener {
        public OnSiteScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * Shows the footer spinner and requests the next 15 sites after those already loaded; for
         * example, 30 items give offset 30. onEventMainThread hides the spinner again when the
         * reply arrives.
         */
        @Override
        public void onLoadMore() {
            loadMoreProgress.setVisibility(View.VISIBLE);
            int offset = onSiteAdapter.getItemCount();
            MyApplication.enqueueJob(new FetchOnSitesJob(
                    OnsiteDispensaryActivity.this, offset, 15, requestCode
            ));
        }
    }
}
