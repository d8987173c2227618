/*
 * Shows the user's incoming chat requests in a paged list with pull-to-refresh, and keeps an
 * action-bar switch in step with the user's online status. Work goes out as jobs through
 * MyApplication.enqueueJob, and results come back as EventBus events handled on the main thread,
 * so the fragment only hears them between onStart and onStop. The swipe layout's refreshing flag
 * is shared state: loadChatRequests reads it to pick offset 0, and the ChatRequestList handler
 * reads it to drop old rows before adding the new ones. Push-style events force a reload from the
 * top by setting that flag before loading.
 */
package com.garrenia.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.OnItemTapListener;
import app.common.UserSession;
import app.core.payload.IncomingChatFailedEvent;
import app.core.payload.IncomingRequestEvent;
import app.core.payload.IncomingRequestUpdateEvent;
import app.payload.ChatRoomHolder;
import app.payload.ChatRequestList;
import app.payload.Flag;
import app.payload.StatusRecord;
import app.payload.Ticks;
import app.payload.ToggleFlag;
import app.payload.UserHolder;
import app.jobs.CheckIsIncomingOnlineJob;
import app.jobs.FetchChatRoomJob;
import app.jobs.GetChatRequestsJob;
import app.jobs.SetOnlineStatusJob;
import app.ui.base.BaseActivity;
import app.login.listeners.AppUtils;
import app.ui.EndlessScrollListener;
import app.ui.GridSpacingItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.garrenia.MyApplication;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.User;
import com.garrenia.ui.chat.ChatRoomActivity;
import com.garrenia.ui.chatrequest.ApproveChatActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.MiscUtils;

public class IncomingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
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
    public static final int FIRST_PAGE = 0;
    /**
     * Created in onViewCreated. Its enabled and loading flags are cleared or set here, and both
     * the result and the failure handler restore them.
     */
    public IncomingRequestScrollListener scrollListener;
    public IncomingAdapter adapter;
    public ProgressDialog progressDialog;
    public Unbinder unbinder;

    /**
     * Turns paging off while the refresh runs. The ChatRequestList and IncomingChatFailedEvent
     * handlers both set enabled back to true.
     */
    @Override
    public void onRefresh() {
        scrollListener.enabled = false;
        loadChatRequests();
    }

    public class IncomingRequestScrollListener extends EndlessScrollListener {
        public IncomingRequestScrollListener(@NonNull LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * Shows the footer spinner, which the result and failure handlers hide again. Unless a
         * refresh is under way, loadChatRequests asks for the rows after those already held.
         */
        @Override
        public void onLoadMore() {
            mLoadMore.setVisibility(View.VISIBLE);
            loadChatRequests();
        }
    }

    /**
     * Requests a page of 15 rows. The offset is 0 while the swipe layout is refreshing and
     * otherwise the number of rows already in the adapter, so with 30 rows held the next job
     * starts at 30. Callers that want a reload from the top set refreshing to true first, as the
     * event handlers below do. The adapter must exist, so this only works after onViewCreated.
     */
    public final void loadChatRequests() {
        int startPos = mSwipeRefreshLayout.isRefreshing() ? 0 : adapter.chatRooms.size();
        MyApplication.enqueueJob(new GetChatRequestsJob((BaseActivity) getActivity(), 15, startPos));
    }

    /**
     * Runs only on a user toggle, because setOnlineStatus detaches it before changing the switch
     * in code. With a network it enqueues the status change. Without one it flips the switch back
     * and shows the internet-required snackbar.
     */
    public CompoundButton.OnCheckedChangeListener onlineCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (MiscUtils.isNetworkConnected(buttonView.getContext())) {
                MyApplication.enqueueJob(new SetOnlineStatusJob((BaseActivity) getActivity(), isChecked));
            } else {
                setOnlineStatus(!isChecked);
                MiscUtils.showInternetRequiredSnackbar(getView());
            }

        }
    };

    public SwitchCompat onlineSwitch;

    /**
     * Does nothing until onCreateOptionsMenu has created the switch. The listener is removed
     * around setChecked so that a change made in code does not re-enter onlineCheckedListener and
     * enqueue a SetOnlineStatusJob. The host is cast to HomeActivity, so the fragment must live in
     * one, and the action-bar title follows the status.
     */
    public final void setOnlineStatus(boolean isOnline) {
        if (onlineSwitch != null) {

            onlineSwitch.setOnCheckedChangeListener(null);
            onlineSwitch.setChecked(isOnline);
            onlineSwitch.setOnCheckedChangeListener(onlineCheckedListener);
            HomeActivity homeActivity = (HomeActivity) getActivity();

            ActionBar actionBar = homeActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(isOnline ? R.string.tab_incoming_online : R.string.tab_incoming_offline);
            }
        }

    }

    /**
     * Inflates the switch as the menu item's action view and seeds it from the cached session
     * user. It then enqueues CheckIsIncomingOnlineJob so that the status can be refreshed from the
     * job's result.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_switch, menu);
        MenuItem item = menu.findItem(R.id.switch_item);
        item.setActionView(R.layout.actionbar_switch);
        onlineSwitch = (SwitchCompat) item.getActionView().findViewById(R.id.online_status);
        onlineSwitch.setOnCheckedChangeListener(onlineCheckedListener);
        User user = UserSession.getCurrentUser(getActivity());
        if (onlineSwitch != null) {
            setOnlineStatus(user.isIsOnline());
        }
        MyApplication.enqueueJob(new CheckIsIncomingOnlineJob((BaseActivity) getActivity()));

        // The language item's icon follows the saved language. Tapping it swaps "en" and "my" and
        // recreates the activity so that the new locale applies. Any other saved value leaves the
        // icon unchanged and makes the tap do nothing except return true.
        MenuItem menuItem = menu.findItem(R.id.lang_menu);
        if (AppUtils.getSavedLanguage(getContext()).equals("my")) {
            menuItem.setIcon(R.drawable.my);

        } else if (AppUtils.getSavedLanguage(getContext()).equals("en")) {
            menuItem.setIcon(R.drawable.en);
        }
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String currentLang = AppUtils.getSavedLanguage(getContext());
                if (currentLang.equals("en")) {
                    AppUtils.setAppLocale(getContext(), "my");

                    getActivity().recreate();
                } else if (currentLang.equals("my")) {
                    AppUtils.setAppLocale(getContext(), "en");
                    getActivity().recreate();
                }
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incoming, container, false);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Copies the user's online flag onto the switch without triggering a status job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserHolder holder) {
        boolean isOnline = holder.user.isOnline();
        setOnlineStatus(isOnline);
    }

    /**
     * Reloads on every resume and asks again for the online status. Unless a refresh is under way,
     * the request uses the current row count as its offset.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadChatRequests();
        MyApplication.enqueueJob(new CheckIsIncomingOnlineJob((BaseActivity) getActivity()));
    }

    /**
     * Registration is tied to onStart and onStop. Non-sticky events posted while the fragment is
     * stopped are not delivered to it. Sticky ones are delivered on the next register.
     */
    @Override
    public void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Sets the switch to the flag's enabled value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Flag running) {
        setOnlineStatus(running.enabled);

    }

    /**
     * Treated as a failed status change: the switch is set to the opposite of the flag's value
     * (enabled true leaves it off), and a snackbar reports the failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleFlag toggleFlag) {
        setOnlineStatus(!toggleFlag.enabled);
        Snackbar.make(getView(), "Failed to change Online Status.", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens the approval screen only when the room is non-null and its request status equals 1.
     * Any other room is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatRoomHolder chlHolder) {
        ChatRoom chatRoom = chlHolder.chatRoom;
        if (chatRoom != null && chatRoom.getRequestStatus() == 1) {
            Activity activity = getActivity();
            long chatRoomId = chlHolder.chatRoom.getChatRoomId();
            Intent intent = new Intent(activity, ApproveChatActivity.class);
            intent.putExtra("chatroom_id", chatRoomId);
            activity.startActivity(intent);
            Toast.makeText(getActivity(), "New chat request.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(getActivity(), 16.0F), true));
        scrollListener = new IncomingRequestScrollListener(layoutManager);
        mList.addOnScrollListener(scrollListener);

        adapter = new IncomingAdapter();

        adapter.callback = new ChatRequestCallback(this);
        adapter.notifyDataSetChanged();
        adapter.itemClickListener = new OnItemTapListener() {
            @Override
            public void onItemTap(View convertView, final int position) {
                ChatRoom doctorChat = adapter.chatRooms.get(position);
                Activity activity = getActivity();
                long chatRoomId = doctorChat.getChatRoomId();
                Intent intent = new Intent(activity, ApproveChatActivity.class);
                intent.putExtra("chatroom_id", chatRoomId);
                activity.startActivity(intent);
            }
        };
        adapter.notifyDataSetChanged();
        mList.setAdapter(adapter);
        mEmpty.setText(getResources().getString(R.string.no_chat_request_present));
        mEmpty.setTextSize(16);
        mList.setEmptyView(mEmpty);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc, R.color.package_select);


        // Without this, onCreateOptionsMenu is never called, so the switch stays null and
        // setOnlineStatus has no effect.
        setHasOptionsMenu(true);

        User user = UserSession.getCurrentUser(getActivity());

        // If the cached user is already online, a reminder dialog is shown. Its OK button only
        // closes the dialog.
        if (user.isIsOnline()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setTitle(getString(R.string.online_reminder))
                    .setMessage(getString(R.string.online_msg))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {

                        }
                    })
                    .show();
        }
    }


    /**
     * While refreshing, the old rows are cleared so the response replaces them. Otherwise the rows
     * are appended as the next page. The clear must run before setRefreshing(false), because it
     * reads that flag. The cross-fade from progress to list animates only when the fragment is
     * visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatRequestList rooms) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            adapter.chatRooms.clear();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        boolean visible = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, visible);
        adapter.chatRooms.addAll(rooms.rooms);
        adapter.notifyDataSetChanged();

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        scrollListener.enabled = true;
        scrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IncomingChatFailedEvent s) {
        // On error the progress view is swapped for the list and the refresh and paging state is
        // reset. The rows already held stay as they are.
        boolean visible = getUserVisibleHint();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, visible);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        scrollListener.enabled = true;
        scrollListener.loading = false;
        mLoadMore.setVisibility(View.GONE);
    }

    /**
     * Reloads from the top. When timestamp is positive and code equals 2, it also passes timestamp
     * to ChatRoomActivity.startChatRoom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StatusRecord s) {
        mSwipeRefreshLayout.setRefreshing(true);
        loadChatRequests();
        if (s.timestamp > 0L && s.code == 2) {
            ChatRoomActivity.startChatRoom(getActivity(), s.timestamp);
        }
    }

    /**
     * Sticky, so an event posted while the fragment was stopped still arrives when it registers.
     * Removing the event afterwards keeps it from being delivered again at the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final IncomingRequestEvent s) {
        mSwipeRefreshLayout.setRefreshing(true);
        loadChatRequests();
        EventBus.getDefault().removeStickyEvent(s);
    }

    /**
     * Same pattern as IncomingRequestEvent: reload from the top, then drop the sticky event so
     * that it is handled once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final IncomingRequestUpdateEvent s) {
        mSwipeRefreshLayout.setRefreshing(true);
        loadChatRequests();
        EventBus.getDefault().removeStickyEvent(s);
    }

    /**
     * Reloads from the top. A positive value also fetches that chat room, unless the session
     * user's role equals 3. The sticky event is removed at the end in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Ticks ticks) {
        mSwipeRefreshLayout.setRefreshing(true);
        loadChatRequests();
        if (ticks.value > 0L && UserSession.getCurrentUser(getContext()).getRole() != 3) {
            long chatRoomId = ticks.value;
            if (chatRoomId > 0L) {
                MyApplication.enqueueJob(new FetchChatRoomJob((BaseActivity) getActivity(), chatRoomId));
            }
        }
        EventBus.getDefault().removeStickyEvent(ticks);
    }

    /** Accept/reject callback of the request rows; IncomingAdapter reaches the fragment through it. */
    public static class ChatRequestCallback implements IncomingAdapter.AdapterCallback {
        public final IncomingFragment fragment;

        public ChatRequestCallback(IncomingFragment fragment) {
            this.fragment = fragment;
        }
    }
}
