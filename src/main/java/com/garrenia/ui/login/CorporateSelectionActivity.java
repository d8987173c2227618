/*
 * Shows a searchable list of corporates and returns to the caller when the close icon is tapped.
 * onCreate shows the progress view, queues a CorporateListJob and attaches the adapter. The list
 * arrives later as a CorporateList event on the main thread, which swaps progress for content and
 * appends to the adapter. The adapter keeps two lists: allItems holds every loaded corporate,
 * while items holds those shown, and typing in the search box rebuilds items from allItems.
 */
package com.garrenia.ui.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.animation.RecyclerAnimator;
import app.util.MiscUtils;

import com.garrenia.MyApplication;
import com.garrenia.model.Corporate;

import app.payload.CorporateList;
import app.jobs.CorporateListJob;
import app.ui.base.BaseActivity;
import app.login.listeners.CorporateAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CorporateSelectionActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public LinearLayout contentContainer;
    public LinearLayout progressContainer;
    public CorporateAdapter adapter;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public List<Corporate> corporates = new ArrayList<Corporate>();

    /**
     * Created during field initialisation, so the handler holds this activity from construction
     * onward.
     */
    public CorporateAdapter.CorporateSelectionCallback listener = new CorporateSelectionHandler(this);

    /** The adapter's callback; CorporateClickListener returns the tapped corporate through its activity. */
    public static class CorporateSelectionHandler implements CorporateAdapter.CorporateSelectionCallback {
        public final CorporateSelectionActivity activity;

        public CorporateSelectionHandler(CorporateSelectionActivity activity) {
            this.activity = activity;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_selection);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.corporate_selection));
        getToolbar().setNavigationIcon(R.drawable.ic_close);


        contentContainer = (LinearLayout) findViewById(R.id.content_Container);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        searchView = (SearchView) findViewById(R.id.search);

        adapter = new CorporateAdapter(corporates);

        // The adapter was just built on the empty corporates list, so this offset is where loading
        // starts; 9999 is passed through unchanged.
        int startIndex = adapter.getItemCount();
        // Hides content behind the progress view until the event handler swaps them back with the
        // first flag flipped.
        MiscUtils.crossFadeViews(contentContainer, progressContainer, false, true);
        MyApplication.enqueueJob(new CorporateListJob(this, startIndex, 9999));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new RecyclerAnimator());
        recyclerView.setAdapter(adapter);

        // The selection callback is set on the adapter after it is attached, so taps reach the
        // activity-held handler.
        adapter.callback = listener;

        searchView.setActivated(true);
        searchView.setQueryHint("Type your keyword here");
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
    }

    /**
     * EventBus delivers this on the main thread, so the adapter and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CorporateList event) {

        // The progress view is removed before the empty check, so a null or empty result still
        // shows the (empty) content.
        MiscUtils.crossFadeViews(contentContainer, progressContainer, true, true);
        // get event data
        // and pass it to the adapter

        if (event == null || event.corporates.isEmpty()) {
            return;
        }
        Collection<Corporate> newCorporates = event.corporates;
        // New rows are appended after the current shown items, for example 3 shown plus 5 new
        // inserts positions 3 to 7.
        int startPosition = adapter.items.size();
        adapter.items.addAll(newCorporates);
        adapter.notifyItemRangeInserted(startPosition, newCorporates.size());
        // allItems must also receive them, or the next query change would drop them.
        adapter.allItems.addAll(newCorporates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before finishing because the search view may still hold
                // focus.
                MiscUtils.hideKeyboard(contentContainer);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // filter the shown corporates by branch name
        String query = newText.toLowerCase(Locale.getDefault());
        // items is rebuilt from scratch on every keystroke; an empty query restores everything,
        // otherwise a corporate is kept when its lowercased branch name contains the query, for
        // example "yan" matches "Yangon".
        adapter.items.clear();
        if (query.length() == 0) {
            adapter.items.addAll(adapter.allItems);
        } else {
            for (Corporate corporate : adapter.allItems) {
                if (corporate.getBranchName().toLowerCase(Locale.getDefault()).contains(query)) {
                    adapter.items.add(corporate);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Returning false leaves the SearchView's own handling of the change in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, as filtering already happened while typing.
        return false;
    }

}
