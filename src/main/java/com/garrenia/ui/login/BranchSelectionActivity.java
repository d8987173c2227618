/*
 * Lets the user pick a branch of one corporation from a searchable list. onCreate reads the
 * corporation id from the intent extras, shows the progress view and queues a FetchBranchesJob.
 * The resulting BranchList arrives on the main thread through an EventBus subscriber, which fills
 * both the shown list and the unfiltered allBranches copy kept in the adapter. Typing in the
 * search view rebuilds the shown list from allBranches, so a branch has to be in allBranches for
 * the filter to find it.
 */
package com.garrenia.ui.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jobs.FetchBranchesJob;
import app.login.listeners.BranchAdapter;
import app.payload.BranchList;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Branch;

import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BranchSelectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    public EmptyRecyclerView list;
    public TextView emptyView;
    public LinearLayout progressContainer;
    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout contentContainer;
    public SearchView searchView;

    public BranchAdapter adapter;
    public String corpId;
    /**
     * Created by the field initializer, so it exists before onCreate hands it to the adapter.
     */
    public BranchAdapter.BranchSelectionCallback adapterListener = new BranchSelectionHandler(this);

    /** The adapter's callback; BranchClickListener returns the tapped branch through its activity. */
    public static class BranchSelectionHandler implements BranchAdapter.BranchSelectionCallback {
        public final BranchSelectionActivity activity;

        public BranchSelectionHandler(BranchSelectionActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_selection);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.branch_selection));

        getToolbar().setNavigationIcon(R.drawable.ic_close);

        list = (EmptyRecyclerView) findViewById(android.R.id.list);
        emptyView = (TextView) findViewById(android.R.id.empty);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        findViewById(R.id.load_more);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        contentContainer = findViewById(R.id.content_Container);
        searchView = findViewById(R.id.search);

        adapter = new BranchAdapter();
        list.setAdapter(adapter);
        adapter.callback = adapterListener;
        swipeRefresh.setOnRefreshListener(this);

        // Without extras the activity shows a toast and finishes; the search view below is still
        // set up, because finish does not end this method.
        if (getIntent().getExtras() != null) {
            // Integer.parseInt below throws NumberFormatException if CORP_ID is missing or not a
            // whole number.
            corpId = getIntent().getExtras().getString("CORP_ID");
            MiscUtils.crossFadeViews(contentContainer, progressContainer, false, true);

            int offset = 0;
            // When swipeRefresh.isRefreshing() is false, the fetch starts after the items already in the
            // adapter. Otherwise it starts at 0.
            if (!swipeRefresh.isRefreshing()) {
                offset = adapter.getItemCount();
            }
            // Requests up to 9999 branches starting at offset; on first creation the adapter is
            // empty, so offset is 0.
            MyApplication.enqueueJob(new FetchBranchesJob(this, offset, 9999, Integer.parseInt(corpId)));
        } else {
            Toast.makeText(BranchSelectionActivity.this, "Invalid CorporateId", Toast.LENGTH_SHORT).show();
            finish();
        }
        searchView.setActivated(true);
        searchView.setQueryHint("Type your keyword here");
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BranchList event) {
        // Hides the progress view and shows the content as soon as any result arrives, even an
        // empty one.
        MiscUtils.crossFadeViews(contentContainer, progressContainer, true, true);
        // When swipeRefresh.isRefreshing() is set, the shown branches are dropped before the new page is added.
        if (swipeRefresh.isRefreshing()) {
            adapter.branches.clear();
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        // A null or empty result leaves any shown branches in place and makes the empty view
        // visible.
        if (event != null && !event.branches.isEmpty()) {
            // size is the count before appending, so notifyItemRangeInserted reports the new rows
            // at their real positions, e.g. 3 shown plus 5 fetched inserts positions 3 to 7.
            int size = adapter.branches.size();
            adapter.branches.addAll(event.branches);
            adapter.notifyItemRangeInserted(size, event.branches.size());
            // Unlike branches, allBranches is never cleared in this activity, so each result only
            // adds to it.
            adapter.allBranches.addAll(event.branches);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh is disabled once the first result arrives.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            MiscUtils.hideKeyboard(contentContainer); // hide keyboard
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // A pull only stops the spinner; no new fetch is queued.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Show only branches whose address or name contains the query
        String query = newText.toLowerCase(Locale.getDefault());
        adapter.branches.clear();
        if (query.length() == 0) {
            adapter.branches.addAll(adapter.allBranches);
        } else {
            for (Branch branch : adapter.allBranches) {
                if (branch.getBranchAdress().toLowerCase(Locale.getDefault()).contains(query)
                        || branch.getBranchName().toLowerCase(Locale.getDefault()).contains(query)) {
                    adapter.branches.add(branch);
                }
            }
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing beyond the live filtering done on each change.
        return false;
    }
}
