/*
 * Shows the signed-in user's chat rooms in a pull-to-refresh list and keeps the list current by
 * enqueuing GetChatRoomsJob requests and handling EventBus events on the main thread.
 * onViewCreated binds the views and first fills the list from the disk-backed DataCache. onResume
 * and most event handlers then enqueue jobs, whose results come back as ChatRoomList or
 * ChatRoomListFailedEvent. Both result handlers re-post reloadRunnable, so while the fragment is
 * started it polls for rooms every few seconds; onStop drops the EventBus registration and any
 * pending reload. Whether the refresh indicator is showing is shared state: it decides whether
 * requestChatPage asks from offset 0 and whether an arriving list replaces the items.
 */
package com.garrenia.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.DataCache;
import app.common.OnItemTapListener;
import app.common.OnPageSelectedListener;
import app.common.OnViewClickListener;
import app.common.UserSession;
import app.jobs.GetChatRoomsJob;
import app.payload.ChatAcceptEvent;
import app.core.payload.ChatRoomListFailedEvent;
import app.payload.ChatNoticeEvent;
import app.payload.ChatRejectedEvent;
import app.payload.ChatRoomList;
import app.payload.ChatRoomRef;
import app.payload.ChatsChangedEvent;
import app.payload.DoctorSyncEvent;
import app.payload.NamedTimestamp;
import app.payload.ProfileUpdatedEvent;
import app.payload.StatusRecord;
import app.payload.Timestamp;
import app.payload.TimedText;
import app.payload.UserChatsChangedEvent;
import app.ui.DividerItemDecoration;
import app.ui.EndlessScrollListener;
import app.ui.base.BaseActivity;
import app.ui.home.items.ChatActionDuplicateListener;
import app.ui.home.items.ChatActionListener;
import app.ui.home.items.ChatRoomClickListener;
import app.util.MiscUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.ui.chat.ChatRoomActivity;

import java.util.ArrayList;
import java.util.Objects;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnViewClickListener {

    public static final int INITIAL_POSITION = 0;

    /**
     * May be null: it is looked up optionally at bind time, so every write to it is guarded by a
     * null check.
     */
    @BindView(R.id.countDoctor)
    public TextView countDoctor;

    @BindView(R.id.listContainer)
    public FrameLayout mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(android.R.id.list)
    public EmptyRecyclerView mList;
    @BindView(R.id.load_more)
    public View mLoadMore;
    @BindView(android.R.id.empty)
    public View mEmpty;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.locate_our_outlets_layout)
    public LinearLayout mLocateOurOutletsLayout;

    public Unbinder unbinder;
    /**
     * Its enabled, hasMorePages and loading flags are set by the refresh, result and failure
     * handlers below.
     */
    public LoadMoreListener loadMoreListener;


    public OnPageSelectedListener tabChangeListener;

    public ChatAdapter adapter;

    /**
     * Carries only reloadRunnable; onStop clears every pending post on it.
     */
    public Handler handler = new Handler();
    /**
     * Fetches 45 rows from offset 0 and does not turn on the refresh indicator itself. Each
     * ChatRoomList or failure result posts it again, which makes the polling loop.
     */
    public Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            MyApplication.enqueueJob(new GetChatRoomsJob((BaseActivity) getActivity(), 45, 0));
        }
    };

    /**
     * Guards both directions, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public boolean receiverRegistered;
    /**
     * ACTION_TIME_TICK arrives each minute; every row is notified with the "time_changed" payload,
     * so the adapter can rebind only its time text instead of the whole row.
     */
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "time_changed");
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            tabChangeListener = (OnPageSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnChangeTabListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();
        if (userAccountType == 4) return null;
        return inflater.inflate(UserSession.isDoctor(getActivity()) ? R.layout.fragment_chat_for_doc : R.layout.fragment_chat, container, false);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        DataCache dataCache = DataCache.Holder.INSTANCE;
        // The memory cache is emptied; every put has already saved it. cachedRooms below holds
        // only what loadChatRoomsFromDisk puts back.
        dataCache.chatRoomCache.evictAll();

        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager); // default layout manager is linear Vertical
        loadMoreListener = new LoadMoreListener(layoutManager);
        mList.addOnScrollListener(loadMoreListener);

        // Row dividers are inset 72dp on the left and 16dp on the right; for role 2 the left inset
        // becomes 16dp as well, and the same role flag is passed to ChatAdapter.
        Rect divider = new Rect(MiscUtils.dpToPx(getActivity(), 72), 0, MiscUtils.dpToPx(getActivity(), 16), 0);
        if (userAccountType == 2) {
            divider = new Rect(MiscUtils.dpToPx(getActivity(), 16), 0, MiscUtils.dpToPx(getActivity(), 16), 0);
        }
        mList.addItemDecoration(new DividerItemDecoration(mList.getContext(),
                1, divider));

        adapter = new ChatAdapter(userAccountType == 2);
        adapter.cancelClickListener = this;
        adapter.notifyDataSetChanged();

        // Tapping a row opens ChatRoomActivity with a scale-up animation from the tapped view.
        adapter.itemClickListener = new OnItemTapListener() {
            @Override
            public void onItemTap(View view, int position) {
                ChatRoom chatRoom = adapter.items.get(position);

                // save to DataCache
                DataCache.Holder.INSTANCE.putChatRoom(chatRoom);

                FragmentActivity activity = getActivity();
                // Only the room id travels in the intent; the full room was put into DataCache
                // just above.
                Intent intent = ChatRoomActivity.createIntent(activity, chatRoom.getChatRoomId());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                ContextCompat.startActivity(activity, intent, options.toBundle());

                // Clears the unread count on the local item and rebinds only that row, so the
                // badge disappears as soon as the room is opened.
                chatRoom.setUnreadMsgCount(0);
                adapter.notifyItemChanged(position);

            }
        };

        adapter.notifyDataSetChanged();

        mList.setAdapter(adapter);
        mList.setEmptyView(mEmpty);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc, R.color.package_select);
        // With the indicator on, the first ChatRoomList to arrive clears the cached rows shown
        // below before adding fresh ones.
        mSwipeRefreshLayout.setRefreshing(true);

        dataCache.loadChatRoomsFromDisk();

        // Reads the memory cache only after loadChatRoomsFromDisk has refilled it; the list
        // appears at once only when that refill found rooms.
        ArrayList<ChatRoom> cachedRooms = new ArrayList<>(dataCache.chatRoomCache.snapshot().values());
        if (!cachedRooms.isEmpty()) {
            setContentVisible(true, false);
            adapter.updateRooms(cachedRooms);
            if (countDoctor != null) {
                countDoctor.setText(getResources().getString(R.string.chat)+" ("+adapter.getItemCount()+")");
            }
        }

        // Re-applies the current hint now that isAdded() is true, so the tick receiver gets
        // registered if the tab is already visible.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // This can be called before the fragment is attached, when getActivity() would be null.
        if (!isAdded()) {
            return;
        }

        if (isVisible) {
            if (!receiverRegistered) {
                // time ticks every minute, refresh time every one minute
                getActivity().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
                receiverRegistered = true;
            }
        } else {
            if (receiverRegistered) {
                getActivity().unregisterReceiver(timeTickReceiver);
                receiverRegistered = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // No view means role 4, which receives no events at all.
        if (getView() != null) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every callback and message, which stops the polling loop until the
        // next job result re-arms it.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh to get latest messages
        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();
        if (userAccountType != 4){
            MyApplication.enqueueJob(new GetChatRoomsJob((BaseActivity) getActivity(), 45, 0));
        }
    }

    //region Subscriptions

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusRecord result) {
        // Reloads from offset 0 with at least 45 rows, or as many as are shown, e.g. 60 shown →
        // 60, so pages already scrolled in stay loaded.
        if (result.status.isResult()) {
            mSwipeRefreshLayout.setRefreshing(true);

            // request partial / full loading, depending on the requirement. (session restoration or extra loads)
            int shouldLoadRows = Math.max(45, adapter.getItemCount());
            MyApplication.enqueueJob(new GetChatRoomsJob((BaseActivity) getActivity(), shouldLoadRows, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomListFailedEvent event) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        loadMoreListener.enabled = true;
        setContentVisible(true, getUserVisibleHint());

        // Removing first keeps at most one reload pending; the retry comes after 3 s when visible,
        // 7 s otherwise.
        handler.removeCallbacks(reloadRunnable);
        // refresh in a delayed manner
        handler.postDelayed(reloadRunnable, getUserVisibleHint() ? 3000 : 7000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomList chatRoomList) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }

        adapter.updateRooms(chatRoomList.chatRooms);
        mSwipeRefreshLayout.setRefreshing(false);

        // re-enable swipe refresh layout
        mSwipeRefreshLayout.setEnabled(true);

        loadMoreListener.enabled = true;
        // A full page means more may follow: 45 rooms → more pages, 30 rooms → none.
        loadMoreListener.hasMorePages = chatRoomList.chatRooms.size() >= 45;
        loadMoreListener.loading = false;
        mLoadMore.setVisibility(View.GONE);

        setContentVisible(true, getUserVisibleHint());

        if (countDoctor != null) {
            countDoctor.setText(getResources().getString(R.string.chat)+" ("+adapter.getItemCount()+")");
        }

        // Re-arms polling after every successful load, replacing any pending reload.
        handler.removeCallbacks(reloadRunnable);
        // refresh in a delayed manner
        handler.postDelayed(reloadRunnable, getUserVisibleHint() ? 3000 : 7000);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomRef ref) {
        adapter.items.add(ref.room);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(ref);
        // Turning the indicator on makes requestChatPage ask from offset 0 and makes the result
        // replace the list, including the room just added; load-more stays off until that result
        // arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        loadMoreListener.enabled = false;
        requestChatPage();

        if(tabChangeListener != null) {
            // Index 1 is the page the other chat handlers also select.
            tabChangeListener.onPageSelected(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DoctorSyncEvent event) {
        mSwipeRefreshLayout.setRefreshing(true);
        int shouldLoadRows = Math.max(45, adapter.getItemCount());
        MyApplication.enqueueJob(new GetChatRoomsJob((BaseActivity) getActivity(), shouldLoadRows, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdatedEvent event) {}

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Timestamp timestamp) {
        // The session-ended toast appears only for a positive time; the sticky event is consumed
        // either way.
        if (timestamp.timeMillis > 0L) {
            String msg = getResources().getString(R.string.chat_session_ended);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        EventBus.getDefault().removeStickyEvent(timestamp);
    }

    /**
     * Chat room is ready to use. (chat accept)
     *
     * @param timedText - an instance of TimedText
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimedText timedText) {
        // Only role 3 gets the tab switch, reload and dialog; for every role the sticky event is
        // removed.
        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();
        if (userAccountType == 3) {
            tabChangeListener.onPageSelected(1);
            reloadChats();
            // Falls back to -1 for the id and "" for the doctor name when the event is null.
            long orderId = timedText != null ? timedText.timestamp : -1;
            String doctor = timedText != null && timedText.text != null ? timedText.text : "";

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.chatAcceptedTitle);
            builder.setMessage(getString(R.string.chatAcceptedMessage, doctor));
            builder.setNegativeButton(getResources().getString(R.string.ok), null);
            // "Chat Now" hands this fragment and the id to ChatRoomClickListener.
            builder.setPositiveButton("Chat Now", new ChatRoomClickListener(this, orderId));
            builder.show();
        }
        EventBus.getDefault().removeStickyEvent(timedText);
    }

    /**
     * Chat Room rejected
     *
     * @param label - an instance of ChatRejectedEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRejectedEvent label) {
        // As with acceptance, only role 3 reacts; the doctor name falls back to "".
        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();
        if (userAccountType == 3) {
            tabChangeListener.onPageSelected(1);
            reloadChats();
            String doctor = label != null && label.text != null ? label.text : "";
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.chatRejectedTitle);
            builder.setMessage(getString(R.string.chatRejectedMessage, doctor));
            builder.setPositiveButton(getResources().getString(R.string.ok), null);
            builder.show();
        }
        EventBus.getDefault().removeStickyEvent(label);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatAcceptEvent event) {
        // Unlike the TimedText handler, this switches tabs and reloads for every role.
        tabChangeListener.onPageSelected(1);
        reloadChats();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Chat no activity response
     *
     * @param namedTimestamp - an instance of NamedTimestamp
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedTimestamp namedTimestamp) {
        // The tab switch happens for every role, the dialog only for role 3.
        tabChangeListener.onPageSelected(1);
        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();
        if (userAccountType == 3) {
            String title = namedTimestamp != null && namedTimestamp.label != null ? namedTimestamp.label : "";
            // The event's timestamp field serves as the room id handed to ChatActionListener.
            long roomId = namedTimestamp.timestamp;

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(R.string.chatNoRespondMessage);
            builder.setNegativeButton(R.string.no, null);
            builder.setPositiveButton(R.string.yes, new ChatActionListener(this, roomId));
            builder.show();
        }
        EventBus.getDefault().removeStickyEvent(namedTimestamp);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserChatsChangedEvent event) {
        // Only role 2 reloads; the sticky event is removed for everyone.
        int userAccountType = UserSession.getCurrentUser(getContext()).getRole();
        if (userAccountType == 2) {
            reloadChats();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatsChangedEvent event) {
        // Not sticky, so it is only received while registered between onStart and onStop.
        reloadChats();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatNoticeEvent event) {
        // Only consumes the sticky event so it is not delivered again; the list is not changed.
        Objects.requireNonNull(event);
        EventBus.getDefault().removeStickyEvent(event);
    }

    //endregion

    @Override
    public void onItemClick(View v, int position) {
        // Reached through the adapter's cancelClickListener; the room id is read before the dialog
        // opens, so later list changes cannot shift which room is acted on.
        ChatRoom chatRoom = adapter.items.get(position);
        final long chatRoomId = chatRoom.getChatRoomId();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.confirmation);
        builder.setMessage(R.string.cancelChatMessage);
        builder.setNegativeButton(R.string.no, null);
        builder.setPositiveButton(R.string.yes, new ChatActionDuplicateListener(this, chatRoomId));
        builder.show();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the ChatRoomList or ChatRoomListFailedEvent handler turns it back
        // on.
        loadMoreListener.enabled = false;
        requestChatPage();
    }

    public final void requestChatPage() {
        // Offset 0 while refreshing, otherwise the next page after the shown rows: 45 shown → 45
        // rows from offset 45.
        int reqFrom = mSwipeRefreshLayout.isRefreshing() ? 0 : adapter.getItemCount();
        MyApplication.enqueueJob(new GetChatRoomsJob((BaseActivity) getActivity(), 45, reqFrom));
    }

    /**
     * Reloads the chat rooms
     */
    public final void reloadChats() {
        // Shows the indicator first so the result replaces the items, and asks for at least 45
        // rows or as many as are shown, e.g. 70 shown → 70 from offset 0.
        mSwipeRefreshLayout.setRefreshing(true);
        int shouldLoadRows = Math.max(45, adapter.getItemCount());
        MyApplication.enqueueJob(new GetChatRoomsJob((BaseActivity) getActivity(), shouldLoadRows, 0));
    }

    /**
     * Switches between the list container and the progress container
     *
     * @param visible - true - list visible, otherwise - progress visible
     * @param animate - whether the switch is animated
     */
    public final void setContentVisible(boolean visible, boolean animate) {
        // Callers pass getUserVisibleHint() for animate, so the fade runs only while the tab is
        // visible.
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, visible, animate);
    }

    /**
     * Scroll listener that fetches the next page when the end of the list is reached.
     */
    public class LoadMoreListener extends EndlessScrollListener {

        public LoadMoreListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // Shows the footer and disables pull-to-refresh while the page loads, so a pull cannot
            // turn the indicator on and reset the offset mid-page. The list or failure handler
            // re-enables both.
            mLoadMore.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(false);
            requestChatPage();
        }
    }

}
