/*
 * Lists lab tests in pages of 15 with pull-to-refresh and endless scrolling. LabTestListJob
 * results come back as LabTestList events handled on the main thread. requestedStart records the
 * offset of the latest request, so the handler can tell a first page, which replaces the list,
 * from a later page, which is appended. A button opens the doctor list for a fixed group.
 */
package com.garrenia.ui.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.test.LabTestAdapter;
import app.payload.LabTestList;
import app.jobs.LabTestListJob;
import app.ui.base.BaseActivity;
import app.ui.EndlessScrollListener;
import app.ui.GridSpacingItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.Groups;
import com.garrenia.model.LabTest;

import java.util.ArrayList;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.MiscUtils;

public class LabTestListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    public static final int FIRST_PAGE = 0;
    public LabTestScrollListener scrollListener;
    public LabTestAdapter adapter;

    @BindView(R.id.listContainer)
    public View mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(android.R.id.list)
    public EmptyRecyclerView mList;
    @BindView(R.id.load_more)
    public View mLoadMore;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.getLabTest)
    public Button getLabtest;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_test_history);
        unbinder = ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.lab_test));


        mList.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(this, 16.0F), true));
        // Uses the layout manager that the RecyclerView already has, so the cast requires it to be
        // a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        scrollListener = new LabTestScrollListener(layoutManager);
        mList.addOnScrollListener(scrollListener);
        mList.addOnScrollListener(scrollListener);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc, R.color.package_select);

        // The adapter starts empty. itemListener is a field initializer, so it has been assigned
        // before onCreate runs.
        adapter = new LabTestAdapter(new ArrayList<LabTest>(), itemListener);
        mList.setAdapter(adapter);

        getLabtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the doctor list for a fixed group: category 9, group 6, titled with the
                // amc_doctors string.
                Groups groups = new Groups();
                groups.setCategoryId(9);
                groups.setGroupId(6);
                groups.setGroupName(getResources().getString(R.string.amc_doctors));
                DoctorListActivity.start(LabTestListActivity.this,groups);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public LabTestAdapter.Listener itemListener = new LabTestListener(this);

    public static class LabTestListener implements LabTestAdapter.Listener {
        public final LabTestListActivity activity;

        public LabTestListener(LabTestListActivity activity) {
            this.activity = activity;
        }
    }


    /**
     * Clears the loading flag and asks for the first page. Because requestedStart becomes 0, the
     * result handler clears the list before adding rows.
     */
    @Override
    public void onRefresh() {

        scrollListener.loading = false;
        loadLabTests(FIRST_PAGE);
    }

    public class LabTestScrollListener extends EndlessScrollListener {
        public LabTestScrollListener(@NonNull LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * The offset is the current item count, so with 15 rows shown the next request starts at
         * 15.
         */
        @Override
        public void onLoadMore() {
            mLoadMore.setVisibility(View.VISIBLE);
            int startPos = adapter.getItemCount();
            loadLabTests(startPos);
        }
    }

    /**
     * Only the latest request's offset is kept, so each result is judged against the last request
     * sent.
     */
    private int requestedStart = FIRST_PAGE;

    public final void loadLabTests(int startPosition) {
        requestedStart = startPosition;
        MyApplication.enqueueJob(new LabTestListJob(this, 15, startPosition));
    }



    /**
     * Reloads from the first page on every resume, so returning to the screen replaces the shown
     * rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLabTests(FIRST_PAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LabTestList labTestList) {
        // The list is cleared on a first-page result, so that response replaces what is shown. An
        // empty response hides the list when nothing is shown.
        if (requestedStart == FIRST_PAGE) adapter.labTests.clear();
        adapter.notifyDataSetChanged();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, true);
         if (!labTestList.labTests.isEmpty()) {

            mList.setVisibility(View.VISIBLE);
            // During a pull-to-refresh the rows are also emptied here, so a refresh result
            // replaces the list even if requestedStart is not 0.
            if (mSwipeRefreshLayout.isRefreshing()) {
                adapter.labTests.clear();
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }

            adapter.labTests.addAll(labTestList.labTests);
            adapter.notifyDataSetChanged();

            // A full page means more may follow: 15 rows sets hasMorePages to true, and 9 rows
            // sets it to false.
            scrollListener.hasMorePages = labTestList.labTests.size() >= 15;
            scrollListener.loading = false;

            mLoadMore.setVisibility(View.GONE);
        } else {
             scrollListener.hasMorePages = false;
             scrollListener.loading = false;
             mLoadMore.setVisibility(View.GONE);
             if (adapter.getItemCount() == 0) mList.setVisibility(View.GONE);

        }

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Releases the view bindings. The bound fields are null afterwards.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
