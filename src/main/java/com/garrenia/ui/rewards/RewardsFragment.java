/*
 * Shows one tab of rewards, valid or expired, and loads them page by page. onViewCreated binds the
 * views, sets up the list, adapter and scroll listener, then asks for the first page. The scroll
 * listener asks for each later page. Results arrive as EventBus events on the main thread, but
 * only between onStart and onStop. Each handler ignores events meant for the other tab, ends the
 * pending request, hides the footer spinner and cross-fades from the progress view to the list.
 */
package com.garrenia.ui.rewards;

import app.util.MiscUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.BaseActivity;
import app.jobs.RewardListJob;
import app.payload.FlagWrapper;
import app.payload.RewardList;
import app.ui.DividerItemDecoration;
import app.ui.EndlessScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class RewardsFragment extends Fragment {

    public final static String ARG_IS_VALID = "isvalid";

    public boolean isValid;
    public Unbinder unbinder;
    public RewardsAdapter adapter;
    public LoadMoreScrollListener loadMoreListener;

    @BindView(android.R.id.list)
    public EmptyRecyclerView mList;
    @BindView(android.R.id.empty)
    public TextView mEmpty;
    @BindView(R.id.load_more)
    public ProgressBar mLoadMore;
    @BindView(R.id.listContainer)
    public FrameLayout mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the argument is missing, the default of false gives the expired tab.
            isValid = getArguments().getBoolean(ARG_IS_VALID, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rewards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(llm);

        Rect inactiveInset = new Rect();
        // The dividers are inset 16 dp from the left and right edges only.
        int inset = MiscUtils.dpToPx(getActivity(), 16.0F);
        inactiveInset.left = inset;
        inactiveInset.right = inset;
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), 1, inactiveInset);
        mList.addItemDecoration(itemDecorator);

        adapter = new RewardsAdapter();
        mList.setAdapter(adapter);

        mEmpty.setText("No Rewards");
        mList.setEmptyView(mEmpty);

        loadMoreListener = new LoadMoreScrollListener(llm);
        mList.addOnScrollListener(loadMoreListener);

        // The first request starts at offset 0 because the new adapter is still empty.
        fetchRewards();
    }

    // Requests the next page of 15 rewards, starting after those already loaded
    public final void fetchRewards() {
        // After two full pages the list holds 30 rewards, so this asks for 15 starting at 30. The
        // host activity must be a BaseActivity, or the cast throws.
        MyApplication.enqueueJob(new RewardListJob((BaseActivity) getActivity(), 15, adapter.rewards.size(), isValid));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fragment onStop runs before onDestroyView, so the EventBus handlers are already
        // unregistered when the bound views are nulled here.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events arrive only while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RewardList event) {
        // Both tabs may be registered at once, so each one keeps only events whose enabled flag
        // matches its own isValid.
        if (isValid != event.enabled) return;
        // A full page of 15 means more may follow; 9 rewards marks the end. A final page of
        // exactly 15 leads to one more request that returns an empty list.
        loadMoreListener.hasMorePages = event.rewards.size() >= 15;
        // addAll sorts the new rewards into place by id and drops any with ids already shown.
        adapter.rewards.addAll(event.rewards);
        // The flag is reset only after the response is handled.
        loadMoreListener.loading = false;
        mLoadMore.setVisibility(View.GONE);
        // Only the tab the user can see gets an animated cross-fade.
        boolean animate = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagWrapper event) {
        // Same tab filter as for RewardList. It ends the page request and switches containers like
        // a loaded page but adds no rewards.
        if (isValid != event.flag) return;
        loadMoreListener.loading = false;
        mLoadMore.setVisibility(View.GONE);

        boolean animate = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
    }

    public class LoadMoreScrollListener extends EndlessScrollListener {

        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // The footer spinner shows while a page is requested; either event handler hides it
            // again.
            mLoadMore.setVisibility(View.VISIBLE);
            fetchRewards();
        }
    }
}
