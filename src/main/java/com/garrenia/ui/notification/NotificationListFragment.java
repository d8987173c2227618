/*
 * Loads notifications page by page into a pull-to-refresh list. loadNotifications enqueues a
 * FetchNotificationsJob, whose result arrives as an EventBus NotificationList or
 * NotificationListFailedEvent; the handlers update the adapter's SortedList and reset the refresh
 * spinner, load-more footer and scroll listener. A successful load also enqueues
 * ReadAllNotificationsJob, and a NotificationsReadEvent clears the session's notification-updated
 * flag. Scrolling near the end triggers LoadMoreListener, which shows the footer and calls
 * loadNotifications again.
 */
package com.garrenia.ui.notification;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;

import app.payload.NotificationList;
import app.core.payload.NotificationListFailedEvent;
import app.payload.NotificationsReadEvent;
import app.jobs.FetchNotificationsJob;
import app.jobs.ReadAllNotificationsJob;
import app.common.UserSession;
import app.util.MiscUtils;
import app.ui.DividerItemDecoration;
import app.ui.EndlessScrollListener;
import app.notification.listeners.NotificationClickListener;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Unbinder unbinder;
    public LoadMoreListener scrollListener;
    public NotificationAdapter adapter;

    @BindView(android.R.id.empty)
    public TextView mEmpty;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // Events are received only between onStart and onStop, which sits inside the view's
        // lifetime, so the handlers run only while these bound views exist.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, new Rect()));
        // Kept in a field because the event handlers reset its loading, enabled and hasMorePages
        // flags after each fetch.
        scrollListener = new LoadMoreListener(layoutManager);
        mList.addOnScrollListener(scrollListener);

        adapter = new NotificationAdapter();
        // Set before any row binds; the adapter copies it into each holder as rows bind.
        adapter.clickListener = new NotificationClickListener(this);
        adapter.notifyDataSetChanged();
        mList.setAdapter(adapter);
        mEmpty.setText(getResources().getString(R.string.no_notification));
        mEmpty.setTextSize(16f);
        mList.setEmptyView(mEmpty);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc,
                R.color.package_select);

        // The adapter is still empty here, so the first fetch starts at offset 0.
        loadNotifications();

        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Receive notification events while started
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onRefresh() {
        loadNotifications();
    }

    public final void loadNotifications() {
        // Start over while refreshing, otherwise continue after the loaded items
        int offset = mSwipeRefreshLayout.isRefreshing() ? 0 : adapter.differ.size();
        // Page size 15 must match the 15 in the success handler's hasMorePages test; with 30 items
        // loaded and no refresh, this asks for 15 starting at 30.
        MyApplication.enqueueJob(new FetchNotificationsJob(15, offset));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationList event) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            // A refresh replaces the list: old items are dropped first so notifications no longer
            // returned don't linger.
            adapter.differ.clear();
        }
        adapter.differ.addAll(event.notifications);
        // A full page means more may follow: 15 returned keeps load-more on, 7 returned turns it
        // off. When exactly the last 15 arrive, one more fetch comes back short and ends paging.
        scrollListener.hasMorePages = event.notifications.size() >= 15;
        scrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        scrollListener.enabled = true;
        boolean shouldAnimate = getUserVisibleHint();
        // Shows the list container in place of the progress container, animating only when the
        // fragment is visible to the user.
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, shouldAnimate);
        // Runs after every successful page, load-more pages included.
        MyApplication.enqueueJob(new ReadAllNotificationsJob());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationListFailedEvent event) {
        // A failure leaves the list unchanged and only resets the loading state, so pulling or
        // scrolling again retries.
        scrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        scrollListener.enabled = true;
        boolean shouldAnimate = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, shouldAnimate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationsReadEvent event) {
        UserSession.setNotificationUpdated(getContext(), false);
    }

    /**
     * Inner rather than static, so it can reach the fragment's mLoadMore and loadNotifications.
     */
    public class LoadMoreListener extends EndlessScrollListener {

        public LoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // The footer stays visible until the next NotificationList or failure event hides it.
            mLoadMore.setVisibility(View.VISIBLE);
            loadNotifications();
        }
    }
}
