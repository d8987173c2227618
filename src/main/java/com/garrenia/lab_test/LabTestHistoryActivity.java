/*
 * Lists a chat room's lab-test assessments in pages of PAGE_SIZE rows, fetched by
 * GetTestAssessmentListJob and delivered on the main thread as AssessmentList or
 * AssessmentListFailedEvent. onResume and a swipe refresh request offset 0, and the scroll
 * listener's onLoadMore requests an offset equal to the rows already shown. Both event handlers
 * share the scroll listener's enabled, loading and hasMorePages flags with it. The list handler
 * also updates patient, which the add-test menu item passes to AddPackageActivity.
 */
package com.garrenia.lab_test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.Patient;

import app.payload.AssessmentList;
import app.core.events.AssessmentListFailedEvent;
import app.ui.EndlessScrollListener;
import app.ui.GridSpacingItemDecoration;
import app.jobs.GetTestAssessmentListJob;
import app.ui.test.TestAssessmentAdapter;
import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.common.DataCache;
import app.util.MiscUtils;

import java.util.ArrayList;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabTestHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * A returned page with fewer rows than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 15;
    @BindView(R.id.list)
    public EmptyRecyclerView mList;
    @BindView(R.id.listContainer)
    public View mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(R.id.noDataFrame)
    public FrameLayout noDataFrame;
    @BindView(R.id.loadMore)
    public View mLoadMore;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.getLabtest)
    public Button getLabtest;

    /**
     * Read from the CHATROOM_ID extra, and 0 if that extra is absent; it scopes the list job, the
     * adapter and the cached ChatRoom lookup.
     */
    public long chatRoomId;
    public LoadMoreScrollListener scrollListener;
    /**
     * Starts from the PATIENT extra and is replaced by the first assessment's patient on each
     * non-empty page; the add-test item needs it to be non-null.
     */
    public Patient patient;
    public Unbinder unbinder;
    public TestAssessmentAdapter adapter;
    /**
     * Read from the isUser extra and passed to the adapter; when true, the giving doctor's name is
     * shown above the list.
     */
    public boolean userMode = false;

    /**
     * Reloads from offset 0. The scroll listener stays disabled until the list or failure event
     * sets enabled back to true.
     */
    @Override
    public void onRefresh() {
        scrollListener.enabled = false;
        loadTests(0);
    }

    /**
     * offset counts rows, not pages: after 15 rows are shown, the next request asks for offset 15.
     */
    public final void loadTests(int offset) {
        MyApplication.enqueueJob(new GetTestAssessmentListJob(this, PAGE_SIZE, offset, chatRoomId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_test_history);
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_lab_test_history));

        mList.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(this, 16.0F), true));

        // Orientation 1 is vertical, with no reversed layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        mList.setLayoutManager(layoutManager);
        // As an inner class, the listener reaches mLoadMore and adapter through this activity.
        scrollListener = new LoadMoreScrollListener(layoutManager);
        mList.addOnScrollListener(scrollListener);

        if (getIntent().getExtras() != null) {
            chatRoomId = getIntent().getLongExtra("CHATROOM_ID", 0L);
            userMode = getIntent().getExtras().getBoolean("isUser");
            patient = Patient.fromJson(getIntent().getStringExtra("PATIENT"));
        }

        mList.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc, R.color.package_select);

        // String.valueOf of a long is never empty, so the adapter is always created here; the
        // event handlers and onLoadMore use it without a null check.
        if (!TextUtils.isEmpty(String.valueOf(chatRoomId))) {
            adapter = new TestAssessmentAdapter(new ArrayList<>(), this, chatRoomId, userMode);
            mList.setAdapter(adapter);
        }
        getLabtest.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        UserSession.getCurrentUser(this);

        // The add-test menu is inflated only for doctors, so action_add_test reaches
        // onOptionsItemSelected only in that case.
        if (UserSession.isDoctor(this)) {
            getMenuInflater().inflate(R.menu.menu_lab_test_history, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AssessmentList event) {
        // A first-page result clears the shown rows before appending, so a reload does not
        // duplicate them.
        if (event.page == 0) {
            adapter.assessments.clear();
            adapter.notifyDataSetChanged();
        }
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, true);

        if (!event.assessments.isEmpty()) {

            patient = event.assessments.get(0).getPatient();

            if (userMode) {
                mName.setVisibility(View.VISIBLE);
                // The label changes only for a non-blank doctor name; otherwise mName keeps
                // whatever text it already had.
                if (!TextUtils.isEmpty(event.assessments.get(0).getDoctor().getFullName().trim())) {
                    mName.setText(getString(R.string.given_by, event.assessments.get(0).getDoctor().getFullName().trim()));
                }
            }

            if (mSwipeRefreshLayout.isRefreshing()) {
                adapter.assessments.clear();
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }

            adapter.assessments.addAll(event.assessments);
            adapter.notifyDataSetChanged();
            // A page of 15 rows keeps paging open; a page of 9 rows, or an empty page below, stops
            // further loads.
            scrollListener.hasMorePages = event.assessments.size() >= PAGE_SIZE;
            scrollListener.loading = false;
            mLoadMore.setVisibility(View.GONE);

        } else {
            scrollListener.hasMorePages = false;
            scrollListener.loading = false;
            mLoadMore.setVisibility(View.GONE);
        }

        // The empty state depends on the adapter's total rows, not on this page, so an empty later
        // page keeps the list shown.
        if (adapter.getItemCount() == 0) {
            mList.setVisibility(View.GONE);
            noDataFrame.setVisibility(View.VISIBLE);

        } else {
            mList.setVisibility(View.VISIBLE);
            noDataFrame.setVisibility(View.GONE);
        }

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        // Re-enabled last, after the rows are in place, so the next onLoadMore computes its offset
        // from the updated count.
        scrollListener.enabled = true;
    }

    /**
     * A failed load ends the refresh and the page request and re-arms the scroll listener. The
     * list keeps its current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AssessmentListFailedEvent event) {
        scrollListener.enabled = true;
        scrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adding a test needs both a cached ChatRoom for chatRoomId and a known patient. If either
        // is missing, the item is still consumed and nothing opens.
        ChatRoom chatRoom = DataCache.Holder.INSTANCE.getChatRoom(chatRoomId);
        if (item.getItemId() == R.id.action_add_test) {
            if (chatRoom != null) {
                if (LabTestHistoryActivity.this.patient != null) {

                    long chatRoomId = LabTestHistoryActivity.this.chatRoomId;
                    Patient patient = LabTestHistoryActivity.this.patient;

                    Intent i = new Intent(LabTestHistoryActivity.this, AddPackageActivity.class);
                    i.putExtra("CHATROOM_ID", chatRoomId);
                    // The patient travels as JSON under the same PATIENT key that this activity
                    // reads in onCreate.
                    i.putExtra("PATIENT", patient.toJson());
                    startActivity(i);
                }
            }

            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, including the first start after onCreate, reloads from
        // offset 0, so tests added in AddPackageActivity appear.
        loadTests(0);
    }

    public class LoadMoreScrollListener extends EndlessScrollListener {
        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // Shows the footer while a page is requested from the current row count; both result
            // handlers hide it again.
            mLoadMore.setVisibility(View.VISIBLE);
            loadTests(adapter.getItemCount());
        }

    }
}
