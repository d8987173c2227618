/*
 * Lets the user pick a position belonging to the corporate whose id arrives as the "CORP_ID"
 * string extra. onCreate wires the views and a PositionAdapter, then enqueues
 * GetCorporatePositionJob. The resulting PositionList comes back on the main thread through
 * EventBus and is appended to both of the adapter's lists. Typing in the search box rebuilds the
 * adapter's positions list from filteredPositions, which this class only ever appends to, so
 * clearing the query restores every loaded item. Picks are handled by the
 * PositionSelectionCallback that onCreate sets as the adapter's listener.
 */
package com.garrenia.ui.login;

import app.util.MiscUtils;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Position;

import app.payload.PositionList;
import app.jobs.GetCorporatePositionJob;
import app.ui.base.BaseActivity;
import app.login.listeners.PositionAdapter;
import app.login.listeners.PositionSelectionCallback;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionSelectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    /**
     * Built with this activity when the field is initialised, and handed to the adapter in
     * onCreate.
     */
    public PositionAdapter.OnPositionSelectedListener adapterListener = new PositionSelectionCallback(this);
    public String corporateId;
    public PositionAdapter positionAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout contentContainer;
    public LinearLayout progressContainer;
    public EmptyRecyclerView recyclerView;
    public TextView emptyView;
    public SearchView searchView;

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner at once; no reload is started here.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onQueryTextChange(String str) {
        PositionAdapter adapter = this.positionAdapter;
        Objects.requireNonNull(adapter);
        // Both the query and each position are lowercased with the default locale, so matching
        // ignores case: "MAN" becomes "man" and matches "Branch Manager".
        String lowerCase = str.toLowerCase(Locale.getDefault());
        // The shown list is rebuilt from filteredPositions on every change, so each query filters
        // the full set rather than an already filtered result.
        adapter.positions.clear();
        if (lowerCase.length() == 0) {
            adapter.positions.addAll(adapter.filteredPositions);
        } else {
            Iterator<Position> it = adapter.filteredPositions.iterator();
            while (it.hasNext()) {
                Position next = it.next();
                if (next.getPosition().toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                    adapter.positions.add(next);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Returning false leaves the SearchView to its own default handling.
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_position_selection);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.position_selection));
        getToolbar().setNavigationIcon(R.drawable.ic_close);
        this.recyclerView = (EmptyRecyclerView) findViewById(android.R.id.list);
        this.emptyView = (TextView) findViewById(android.R.id.empty);
        this.progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        findViewById(R.id.load_more);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.contentContainer = (FrameLayout) findViewById(R.id.content_Container);
        this.searchView = (SearchView) findViewById(R.id.search);
        this.positionAdapter = new PositionAdapter();
        this.recyclerView.setAdapter(this.positionAdapter);
        this.positionAdapter.listener = this.adapterListener;
        this.swipeRefreshLayout.setOnRefreshListener(this);
        // Without extras the activity shows a toast and finishes. With extras the id must parse as
        // an int, e.g. "12"; otherwise Integer.parseInt throws NumberFormatException, including
        // when the key is missing and the string is null.
        if (getIntent().getExtras() != null) {
            String string = getIntent().getExtras().getString("CORP_ID");
            this.corporateId = string;
            // crossFadeViews is called here with false as its third argument, and again with true
            // when the PositionList arrives.
            MiscUtils.crossFadeViews(this.contentContainer, this.progressContainer, false, true);
            MyApplication.enqueueJob(new GetCorporatePositionJob(this, Integer.parseInt(string)));
        } else {
            Toast.makeText(this, "Invalid CorporateId", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The view is expanded and then its focus is cleared, so the field shows its hint without
        // holding focus.
        this.searchView.setActivated(true);
        this.searchView.setQueryHint("Type your keyword here");
        this.searchView.onActionViewExpanded();
        this.searchView.clearFocus();
        this.searchView.setOnQueryTextListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PositionList positionList) {
        MiscUtils.crossFadeViews(this.contentContainer, this.progressContainer, true, true);
        // While a refresh is showing, the displayed list is emptied before the new items are
        // appended.
        if (this.swipeRefreshLayout.isRefreshing()) {
            PositionAdapter adapter = this.positionAdapter;
            adapter.positions.clear();
            adapter.notifyDataSetChanged();
            this.positionAdapter.notifyDataSetChanged();
        }
        // A null list and an empty list both reveal the empty view and add nothing.
        if (positionList == null || positionList.positions.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            PositionAdapter adapter = this.positionAdapter;
            Collection<Position> collection = positionList.positions;
            // The old size is where insertion starts: with 3 items shown and 5 received, rows 3 to
            // 7 are reported as inserted.
            int size = adapter.positions.size();
            adapter.positions.addAll(collection);
            adapter.notifyItemRangeInserted(size, collection.size());
            // The same items go into filteredPositions so that later searches can find them.
            adapter.filteredPositions.addAll(collection);
            this.positionAdapter.notifyDataSetChanged();
        }
        // After any result, including an empty one, swipe-to-refresh is switched off.
        this.swipeRefreshLayout.setEnabled(false);
        this.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this one menu id the keyboard is hidden and the activity finishes; every other item
        // goes to the base class.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        MiscUtils.hideKeyboard(this.contentContainer);
        finish();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Submitting adds nothing, because filtering already runs on every text change.
        return false;
    }
}
