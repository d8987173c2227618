/*
 * Shows a searchable list of outlets loaded by one background job and filters it in memory as the
 * user types. onCreate wires the views, adapter and listeners, shows the progress container and
 * enqueues a FetchAlproOutletsJob tagged with hashCode(). The AlproOutletList reply fills the
 * adapter only when its requestId carries that tag. The adapter's allOutlets keeps the full
 * result, and filteredOutlets is rebuilt from it on every query change. Error replies may raise an
 * alert, and a PrescriptionRecord whose count matches requestId opens ViewPrescriptionActivity and
 * closes this screen.
 */
package com.garrenia.ui.eprescription;

import app.util.MiscUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.AlproOutlet;

import app.jobs.FetchAlproOutletsJob;
import app.payload.AlproOutletList;
import app.payload.ErrorHolder;
import app.payload.PrescriptionRecord;
import app.prescription.OutletAdapter;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfCollectionLocationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener {
    public static final int DEFAULT_CODE = 0;
    public EmptyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyView;
    public OutletAdapter adapter;
    /**
     * Initialised from hashCode(), the same value the fetch job is tagged with, so one number
     * identifies this activity's replies.
     */
    public int requestId = hashCode();
    public SearchView searchView;
    public LinearLayout progressContainer, listContainer;
    /**
     * Stays null when the intent has no extras or lacks the "PrescriptionID" key.
     */
    public String prescriptionId;
    /**
     * Set from the "is_pilcube" extra, and false when there are no extras, since Bundle.getBoolean
     * defaults to false.
     */
    public boolean isPilcube = false;

    /**
     * Hands both containers to MiscUtils.crossFadeViews; callers pass false before a job runs and
     * true once any reply or error arrives.
     */
    public final void setLoading(boolean listShown, boolean animated) {
        MiscUtils.crossFadeViews(listContainer, progressContainer, listShown, animated);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_collection_location);
        //back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //title
        getSupportActionBar().setTitle(getString(R.string.self_collection_location));

        recyclerView = (EmptyRecyclerView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        findViewById(R.id.load_more);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listContainer = (LinearLayout) findViewById(R.id.listContainer);
        adapter = new OutletAdapter();
        searchView = (SearchView) findViewById(R.id.search);
        // 2. set listeners
        adapter.listener = itemListener;
        adapter.notifyDataSetChanged();
        // 3. setAdapter for the RecyclerView
        recyclerView.setAdapter(adapter);
        // 4. setListeners for the activity and views
        swipeRefreshLayout.setOnRefreshListener(this);
        //search view
        searchView.setActivated(true);
        searchView.setQueryHint("Type your keyword here");
        // Expanding the SearchView shows its text field at once, and the clearFocus call after it
        // removes the focus that expanding gives the field.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);

        // The progress view is shown before the job is queued, so the list only appears once the
        // reply or error handler calls setLoading(true, true).
        setLoading(false, true);
        // When no refresh is running the offset is the adapter's current item count; during a
        // refresh it is 0, so the fetch starts from the beginning.
        int offset = !swipeRefreshLayout.isRefreshing() ? adapter.getItemCount() : 0;

        // The limit of 9999 loads the whole list in one request, and hashCode() is the tag checked
        // in the AlproOutletList handler.
        MyApplication.enqueueJob(new FetchAlproOutletsJob(this, offset,
                9999, hashCode()));

        // Extras are read after the job is queued, which is fine because the reply is delivered on
        // the main thread after onCreate returns.
        if (getIntent().getExtras() != null) {
            prescriptionId = getIntent().getExtras().getString("PrescriptionID");
            isPilcube = Boolean.valueOf(getIntent().getExtras().getBoolean("is_pilcube"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(ErrorHolder errorHolder) {
        // Any non-null error swaps the list back into view, but the dialog only appears when there
        // is a message to show.
        if (errorHolder.error != null) {
            setLoading(true, true);
            if (errorHolder.error.getErrorMessage() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getString(R.string.error));
                builder.setMessage(errorHolder.error.getErrorMessage());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                // A null listener means the button only dismisses the dialog.
                builder.setPositiveButton(this.getString(R.string.skin_screening_dialog_button), null);
                builder.show();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling, since filtering already
        // happens on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Keeps the outlets whose address or name contains the query, ignoring case
        String lowerQuery = query.toLowerCase();
        adapter.filteredOutlets.clear();
        // An empty query restores every outlet.
        if (lowerQuery.length() == 0) {
            adapter.filteredOutlets.addAll(adapter.allOutlets);
        } else {
            // Each outlet is tested on whichever of address and name is non-empty. For example,
            // query "Mall" becomes "mall", so an outlet named "City Mall" with an empty address
            // matches through the last branch. An outlet with both fields empty never matches a
            // non-empty query.
            for (AlproOutlet outlet : adapter.allOutlets) {
                if (!TextUtils.isEmpty(outlet.getOutletAddress()) && !TextUtils.isEmpty(outlet.getOutletName())) {
                    if (outlet.getOutletAddress().toLowerCase().contains(lowerQuery)
                            || outlet.getOutletName().toLowerCase().contains(lowerQuery)) {
                        adapter.filteredOutlets.add(outlet);
                    }
                } else if (!TextUtils.isEmpty(outlet.getOutletAddress())) {
                    if (outlet.getOutletAddress().toLowerCase().contains(lowerQuery)) {
                        adapter.filteredOutlets.add(outlet);
                    }
                } else if (!TextUtils.isEmpty(outlet.getOutletName())
                        && outlet.getOutletName().toLowerCase().contains(lowerQuery)) {
                    adapter.filteredOutlets.add(outlet);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Returning false lets SearchView carry on with its own handling of the change.
        return false;
    }

    @Override
    public void onRefresh() {
        // A swipe only stops the spinner and queues no new fetch.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            MiscUtils.hideKeyboard(listContainer);
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when onCreate
     * assigns it to the adapter.
     */
    public OutletAdapter.OutletSelectionListener itemListener = new OutletListener(this);

    /**
     * Static nested class that holds the activity through an explicit reference, passed in when
     * itemListener is initialised.
     */
    public static class OutletListener implements OutletAdapter.OutletSelectionListener {
        public final SelfCollectionLocationActivity activity;

        public OutletListener(SelfCollectionLocationActivity activity) {
            this.activity = activity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlproOutletList alproOutletList) {
        // This runs for every AlproOutletList, whatever its tag, so the list is shown even when
        // the reply belongs to another screen.
        setLoading(true, true);
        // When swipeRefreshLayout.isRefreshing() is set, both lists are emptied before new outlets are added,
        // so a reply replaces the list rather than appending to it.
        if (swipeRefreshLayout.isRefreshing()) {
            adapter.filteredOutlets.clear();
            adapter.allOutlets.clear();
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        // Only replies tagged with this activity's hashCode() add outlets; other replies stop at
        // the loading and refresh-state changes.
        if (alproOutletList.requestId == hashCode()) {
            if (!alproOutletList.outlets.isEmpty()) {
                // Both lists get the same outlets, so a later query change filters from the full
                // set.
                adapter.filteredOutlets.addAll(alproOutletList.outlets);
                adapter.allOutlets.addAll(alproOutletList.outlets);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            } else {
                // An empty reply reveals the empty view instead of touching the adapter.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // Swipe-to-refresh is switched off after the first reply, so the user cannot start another
        // refresh.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionRecord record) {
        setLoading(true, true);
        // The reply must carry this activity's requestId and a non-null prescription; otherwise
        // only the loading state changes.
        if (record.count == requestId && record.prescription != null) {
            Intent intent = new Intent(this, ViewPrescriptionActivity.class);
            // The JSON goes under "PRESCRIPTION", the key ViewPrescriptionActivity decodes in
            // onCreate.
            intent.putExtra("PRESCRIPTION", record.prescription.toJson());
            // If ViewPrescriptionActivity is already in the task, the activities above it are
            // cleared so that instance comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            // Finishing removes this picker from the back stack, so Back does not return to it.
            finish();
        }
    }
}
