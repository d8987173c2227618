/*
 * Lists a user's chat rooms page by page, with pull-to-refresh and scroll-to-load-more, and opens
 * a room's goals from a tap menu. Every load goes through loadChats, which enqueues a
 * GetChatRoomsJob for PER_PAGE rooms from an offset: 0 while a refresh runs, otherwise the number
 * of rooms already held. The outcome arrives over EventBus, registered only between onStart and
 * onStop, as ChatRoomList or ChatRoomListFailedEvent. Both handlers stop the indicators, re-enable
 * both load paths and show the list. Refresh and load-more each switch the other off while they
 * run.
 */
package com.garrenia.ui.customer;

import app.util.MiscUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.ui.goals.GoalsActivity;

import app.payload.ChatRoomList;
import app.core.payload.ChatRoomListFailedEvent;
import app.jobs.GetChatRoomsJob;
import app.common.OnItemTapListener;
import app.ui.EndlessScrollListener;
import app.ui.DividerItemDecoration;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerChatFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Unbinder unbinder;

    @BindView(R.id.listContainer) public FrameLayout mListContainer;
    @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(android.R.id.list) public EmptyRecyclerView mList;
    @BindView(android.R.id.empty) public View mEmpty;
    @BindView(R.id.load_more) public View mLoadMore;

    public CustomerChatAdapter adapter;
    /**
     * Read from the "userId" argument in onCreate; Bundle.getLong gives 0 if the key is absent.
     */
    public long userId;

    /**
     * Created in onViewCreated; the two result handlers reset its enabled, loading and
     * hasMorePages flags.
     */
    public LoadMoreScrollListener endlessScrollListener;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getLong("userId");
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_chat, container, false);
        return view;
    }

    @Override public void onDestroyView() {
        // unbinder is set in onViewCreated, so this relies on onViewCreated having run for this
        // view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ChatRoomList event) {
        // loadChats picks its offset from the same mSwipeRefreshLayout.isRefreshing() flag. This keeps a
        // refresh result and its request in step.
        if (mSwipeRefreshLayout.isRefreshing()) {
            adapter.chatRooms.clear();
        }
        adapter.chatRooms.addAll(event.chatRooms);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

        endlessScrollListener.enabled = true;
        // Only a full page keeps paging on: 15 rooms returned allows another load, 9 ends it.
        endlessScrollListener.hasMorePages = event.chatRooms.size() >= PER_PAGE;
        endlessScrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);

        // The visibility hint decides whether the cross-fade animates, so a fragment not shown to
        // the user switches views without animation.
        boolean animate = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
    }

    @Override public void onStart() {
        super.onStart();
        // Results posted while the fragment is stopped are not delivered to it, since it is
        // registered only from here to onStop.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomListFailedEvent event) {
        // Unlike the success path, hasMorePages is left unchanged, so a later scroll can retry the
        // same offset.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        endlessScrollListener.enabled = true;
        endlessScrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);

        boolean animate = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, animate);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        endlessScrollListener = new LoadMoreScrollListener(layoutManager);
        mList.addOnScrollListener(endlessScrollListener);

        // A 16dp left inset for the dividers, converted to pixels for the current screen density.
        int dpPadding = 16;
        int pixelPadding = MiscUtils.dpToPx(getActivity(), dpPadding);
        Rect padding = new Rect(pixelPadding, 0, 0, 0);

        mList.addItemDecoration(new DividerItemDecoration(mList.getContext(), LinearLayoutManager.VERTICAL, padding));

        adapter = new CustomerChatAdapter();
        // Tapping a row opens a one-item menu; choosing that item starts GoalsActivity for the
        // tapped room with editing turned off.
        adapter.itemClickListener = new OnItemTapListener() {
            @Override public void onItemTap(View v, int position) {
                String[] items = {getResources().getString(R.string.goals)};

                // The room is read when the tap happens, before the dialog shows, so the later
                // choice acts on the room that was tapped even if the list reorders meanwhile.
                final ChatRoom room = adapter.chatRooms.get(position);
                new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                Activity activity = getActivity();
                                Intent intent = new Intent(activity, GoalsActivity.class);
                                intent.putExtra("chatroomid", room.getChatRoomId());
                                intent.putExtra("enableedit", false);
                                activity.startActivity(intent);
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), null).create().show();
            }
        };
        adapter.notifyDataSetChanged();

        mList.setAdapter(adapter);
        mList.setEmptyView(mEmpty);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc, R.color.package_select);

        // First page load; no rooms are held yet, so the offset is 0 on either path.
        loadChats();
    }

    @Override public void onRefresh() {
        // Turning the endless listener off keeps a load-more from firing while the list is about
        // to be cleared and refilled from offset 0.
        endlessScrollListener.enabled = false;
        loadChats();
    }

    public final void loadChats() {
        // Example: with 30 rooms held, a scroll load asks for 15 from offset 30; a refresh asks
        // for 15 from 0, and the result handler clears the list first.
        int offset = mSwipeRefreshLayout.isRefreshing() ? 0 : adapter.chatRooms.size();

        MyApplication.enqueueJob(new GetChatRoomsJob(
                (BaseActivity) getActivity(),
                userId,
                PER_PAGE,
                offset
        ));
    }

    /**
     * Page size for every request, and also the threshold for deciding whether more pages exist.
     */
    private static final int PER_PAGE = 15;

    public class LoadMoreScrollListener extends EndlessScrollListener {

        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * Shows the footer and disables swipe refresh, so isRefreshing stays false and loadChats
         * uses the current size as the offset.
         */
        @Override public void onLoadMore() {
            mLoadMore.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(false);
            loadChats();
        }
    }
}
