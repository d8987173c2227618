/*
 * Lists the e-prescriptions of one chat room, loading 15 at a time through jobs queued on the
 * application. Results arrive as EventBus events while the fragment is started. A PrescriptionList
 * whose timestamp equals chatRoomId is added to the adapter's sorted list, replacing the old rows
 * if a swipe refresh is showing. The scroll listener's enabled, loading and hasMorePages flags
 * gate further pages. Refresh and status events reload from offset 0, and a failure only resets
 * the indicators. Role 2 with editing gets delete buttons, other roles see a go-to-doctor button,
 * and role 3 sees the prescribing doctor's name.
 */
package com.garrenia.ui.eprescription;

import app.util.MiscUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.garrenia.model.ChatRoom;
import com.garrenia.model.Groups;
import com.garrenia.model.Prescription;
import com.garrenia.model.User;
import com.garrenia.ui.home.DoctorListActivity;

import app.payload.PrescriptionList;
import app.core.payload.PrescriptionListFailedEvent;
import app.core.payload.PrescriptionRefreshEvent;
import app.core.payload.PrescriptionStatusEvent;
import app.jobs.DeletePrescriptionJob;
import app.jobs.GetPrescriptionsJob;
import app.common.DataCache;
import app.common.OnItemTapListener;
import app.common.OnViewClickListener;
import app.common.UserSession;
import app.ui.GridSpacingItemDecoration;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public PrescriptionAdapter adapter;

    @BindView(R.id.name)
    public TextView mName;
    @BindView(android.R.id.list)
    public EmptyRecyclerView mList;
    @BindView(R.id.load_more)
    public View mLoadMore;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public long chatRoomId;
    public EndlessScrollListener scrollListener;
    public boolean editable;
    @BindView(R.id.listContainer)
    public View mListContainer;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(R.id.goToDoc)
    public Button mGoToDoc;
    public boolean hideHeader;
    public Unbinder unbinder;
    /**
     * Set after onViewCreated queues the first load, so the following onResume skips a second
     * request for the same page.
     */
    private boolean initialLoadQueued;

    @Override
    public void onRefresh() {
        // Paging stays off until the result or failure handler re-enables it, so scrolling cannot
        // queue a page while the list is being replaced.
        scrollListener.enabled = false;
        loadPrescriptions();
    }


    public static final int DEFAULT_PAGE = 0;

    // Loads the next page of 15, or the first page while refreshing
    public final void loadPrescriptions() {
        // The offset is the number of rows already held. With 30 loaded it asks for rows 30 to 44;
        // while the refresh spinner shows it asks from 0.
        int start = mSwipeRefreshLayout.isRefreshing() ? 0 : adapter.prescriptions.size();
        MyApplication.enqueueJob(new GetPrescriptionsJob((BaseActivity) getActivity(), chatRoomId, 15, start));
    }

    public final void refreshPrescriptions() {
        // The spinner is turned on before queueing so that the result handler sees a refresh and
        // clears the old rows first.
        mSwipeRefreshLayout.setRefreshing(true);
        MyApplication.enqueueJob(new GetPrescriptionsJob((BaseActivity) getActivity(), chatRoomId, 15, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when no room id was passed.
        chatRoomId = getArguments().getLong("chatroomid", -1L);
        editable = getArguments().getBoolean("enableedit", true);
        hideHeader = getArguments().getBoolean("HIDE_HEADER");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        UserSession.getCurrentUser(getContext());
        // The add-prescription menu appears only for doctors on an editable list.
        if (UserSession.isDoctor(getActivity()) && editable) {
            inflater.inflate(R.menu.menu_prescription_doctor, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_prescription, container, false);
    }

    @Override
    public void onDestroyView() {
        // Views are nulled here. Events stop earlier because onStop, which unregisters from
        // EventBus, runs before onDestroyView, so the handlers below do not touch cleared views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionList model) {
        // Results carry the room id in timestamp, so results posted for another room are ignored.
        if (model.timestamp == chatRoomId) {
            if (model.prescriptions != null && !model.prescriptions.isEmpty()) {
                mList.setVisibility(View.VISIBLE);
                if (UserSession.isLoggedIn(getActivity()) && UserSession.getCurrentUser(getActivity()).getRole() == 3) {
                    // When chatRoomId is -888 the doctor name lookup is skipped.
                    if (chatRoomId != -888) {
                        ChatRoom room = DataCache.Holder.INSTANCE.getChatRoom(chatRoomId);
                        if (room != null) {
                            mName.setVisibility(View.VISIBLE);
                            mName.setText(new StringBuilder("Given by : ").append(room.getDoctor().getFullName()).toString());
                        }
                    }
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    // Clearing first makes an offset-0 page replace the list rather than merge
                    // with stale rows.
                    adapter.prescriptions.clear();
                }
                adapter.prescriptions.addAll(model.prescriptions);
                adapter.notifyDataSetChanged();

                // A full page of 15 means more may follow; a page of 12 stops further loading.
                scrollListener.hasMorePages = model.prescriptions.size() >= 15;
                scrollListener.loading = false;
                mLoadMore.setVisibility(View.GONE);
            } else {
                // An empty page hides the list only on refresh or when nothing is loaded; an empty
                // later page keeps the rows already shown.
                if (mSwipeRefreshLayout.isRefreshing() || adapter.prescriptions.size() == 0) {
                    mList.setVisibility(View.GONE);
                    mName.setVisibility(View.GONE);
                }
                scrollListener.hasMorePages = false;
                scrollListener.loading = false;
                mLoadMore.setVisibility(View.GONE);
            }

            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            scrollListener.enabled = true;

            // Swaps the progress view for the list once the first result is in.
            MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, getUserVisibleHint());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the room is not cached, the add action does nothing but still counts as handled.
        ChatRoom room = DataCache.Holder.INSTANCE.getChatRoom(chatRoomId);
        switch (item.getItemId()) {
            case R.id.action_add_prescription:
                if (room != null) {
                    Activity activity = getActivity();
                    long roomId = room.getChatRoomId();
                    Intent intent = new Intent(activity, AddPrescriptionActivity.class);
                    intent.putExtra("chatroomid", roomId);
                    activity.startActivity(intent);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads from offset 0 each time; the
        // first resume after the view is created relies on the load queued there.
        if (initialLoadQueued) {
            initialLoadQueued = false;
        } else {
            refreshPrescriptions();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started. Plain events posted while stopped are lost, but the
        // latest sticky event of each type is delivered on registering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        new ProgressDialog(getContext());

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(llm);
        mList.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(getActivity(), 16.0F), true));

        // The scroll listener watches this layout manager to tell when the end of the list is
        // near.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) mList.getLayoutManager());
        mList.addOnScrollListener(scrollListener);

        final User user = UserSession.getCurrentUser(getActivity());
        adapter = new PrescriptionAdapter(getActivity());
        adapter.itemClickListener = new OnItemTapListener() {
            @Override
            public void onItemTap(View view, int position) {
                // The position comes from the holder's current adapter position. Only
                // prescriptions with a file URL open, passed as JSON.
                Prescription prescription = adapter.prescriptions.get(position);
                if (prescription != null) {
                    if (prescription.getFileUrl() != null) {
                        Activity activity = getActivity();
                        Intent intent = new Intent(activity, ViewPrescriptionActivity.class);
                        intent.putExtra("PRESCRIPTION", prescription.toJson());
                        activity.startActivity(intent);
                    }
                }
            }
        };
        adapter.deleteListener = new OnViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Prescription prescription = adapter.prescriptions.get(position);
                long prescriptionId = prescription.getPrescriptionId();
                // Only positive ids are queued for deletion; this handler does not remove the row
                // from the list.
                if (prescriptionId > 0) {
                    MyApplication.enqueueJob(new DeletePrescriptionJob(prescriptionId));
                }
            }
        };
        boolean forDoctor = user.getRole() == 2;
        if (forDoctor) {
            if (editable) {
                boolean show = user.getRole() == 2;
                // For role 2 on an editable list, rows show delete buttons and hide the status
                // label.
                adapter.showDelete = show;
                if (!show) {
                    adapter.prescriptions.add(new Prescription());
                }
            }
        } else {
            // Non-doctors get the go-to-doctor button unless the caller asked to hide the header.
            if (!hideHeader) {
                mGoToDoc.setVisibility(View.VISIBLE);
            } else {
                mGoToDoc.setVisibility(View.GONE);
            }
        }
        mGoToDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Groups group = new Groups();
                group.setCategoryId(9);
                group.setGroupId(6);
                group.setGroupName(getResources().getString(R.string.amc_doctors));
                // Opens the doctor list for a fixed group built here, titled from the amc_doctors
                // string.
                DoctorListActivity.start(getActivity(), group);

            }
        });
        mList.setAdapter(adapter);
        mName.setVisibility(View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent, R.color.package_adhoc, R.color.package_select);

        // The first page is requested here. The flag is then set so the first onResume does not
        // request it again.
        loadPrescriptions();
        initialLoadQueued = true;
        setUserVisibleHint(getUserVisibleHint());
    }


    /**
     * Inner so that it can reach this fragment's footer view and its load method.
     */
    public class EndlessScrollListener extends app.ui.EndlessScrollListener {

        public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
            super(linearLayoutManager);
        }

        @Override
        public void onLoadMore() {
            // The footer stays visible until a result or failure event hides it.
            mLoadMore.setVisibility(View.VISIBLE);
            loadPrescriptions();
        }
    }

    /**
     * Sticky delivery triggers a refresh even if the event was posted while this fragment was
     * stopped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionStatusEvent event) {
        refreshPrescriptions();
        // Removing the sticky event stops it from being delivered again at every later onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionListFailedEvent event) {
        // A failure restores the controls without touching the rows, so what was already loaded
        // stays visible.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMore.setVisibility(View.GONE);
        scrollListener.loading = false;
        scrollListener.enabled = true;
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, getUserVisibleHint());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrescriptionRefreshEvent event) {
        refreshPrescriptions();
        // Removed for the same reason as PrescriptionStatusEvent, otherwise every onStart would refresh
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }


}
