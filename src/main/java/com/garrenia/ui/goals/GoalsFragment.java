/*
 * Shows one chatroom's goals in a paged RecyclerView and keeps the list in step with events posted
 * on the EventBus. onCreate reads the chatroom id and edit flag from the arguments. onViewCreated
 * binds the views, registers for events, builds the adapter and its listeners, and asks for the
 * first page; onDestroyView undoes the registration and binding. Pages come from GetGoalsListJob,
 * whose GoalsList or GoalsListErrorEvent result ends the loading state, and the scroll listener
 * requests more pages. Tapping a goal opens RemarksActivity with request code 333, and the
 * returned delta adjusts that goal's remark count.
 */
package com.garrenia.ui.goals;

import app.util.MiscUtils;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;

import app.common.OnItemTapListener;
import app.common.UserSession;
import app.common.ViewHolderPredicate;
import app.payload.DeadlineFlag;
import app.payload.ElapsedTime;
import app.payload.GoalsHolder;
import app.payload.GoalsList;
import app.payload.GoalsListErrorEvent;
import app.payload.GoalsPayload;
import app.payload.GoalsTimestamp;
import app.payload.TimestampFlag;
import app.jobs.DeleteGoalJob;
import app.jobs.GetGoalsListJob;
import app.ui.base.BaseActivity;
import app.ui.GridSpacingItemDecoration;

import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.garrenia.MyApplication;
import com.garrenia.model.Goals;
import com.garrenia.ui.remarks.RemarksActivity;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class GoalsFragment extends Fragment {

    @BindView(android.R.id.empty) public TextView mEmpty;
    @BindView(R.id.listContainer) public View mListContainer;
    @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;
    @BindView(android.R.id.list) public EmptyRecyclerView mList;
    @BindView(R.id.load_more) public View mLoadMore;

    /**
     * Used in onActivityResult both as the floor for a remark count and as the default delta when
     * the result carries none.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Read from the "chatroomid" argument and -1 when absent; sent to GetGoalsListJob and compared
     * with GoalsTimestamp.time so that goals from other chatrooms are ignored.
     */
    public long chatroomId;

    /**
     * From the "enableedit" argument, default true; together with role 2 it picks the editing
     * layout and turns on long-press deletion.
     */
    public boolean editEnabled;

    /**
     * Created in onViewCreated; its goals SortedList is the one store that every event handler
     * adds to, updates or removes from.
     */
    public GoalsAdapter adapter;

    public EndlessScrollListener scrollListener;

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int goalLayout;
        // Only role 2 gets fragment_goals; every other role gets the patient layout.
        if (UserSession.getCurrentUser(getContext()).getRole() != 2) {
            goalLayout = R.layout.fragment_goals_patient;
        } else {
            goalLayout = R.layout.fragment_goals;
        }
        // When editEnabled is false the patient layout is used whatever the role, so the editing
        // layout needs both role 2 and editEnabled.
        return inflater.inflate(editEnabled ? goalLayout : R.layout.fragment_goals_patient, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind stops events from reaching handlers once unbind has set the
        // bound view fields to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so this fragment always needs an arguments bundle.
        chatroomId = getArguments().getLong("chatroomid", -1);
        editEnabled = getArguments().getBoolean("enableedit", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsTimestamp goals) {
        // SortedList.add places the goal by the list's sort order rather than at the end.
        if(goals.time == chatroomId) {
            SortedList<Goals> goalList = adapter.goals;
            goalList.add(goals.goals);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ElapsedTime payload) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so subscriptions last exactly as long
        // as the view; a recreated view registers again.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mList.setLayoutManager(layoutManager);
        mList.addItemDecoration(new GridSpacingItemDecoration(1, MiscUtils.dpToPx(getActivity(), 16f), true));

        // Kept in a field; its onLoadMore shows the footer and requests the next page.
        scrollListener = new EndlessScrollListener(layoutManager);
        mList.addOnScrollListener(scrollListener);

        adapter = new GoalsAdapter();
        adapter.selectionListener = adapterListener;
        adapter.notifyDataSetChanged();

        // Deletion by long press is offered only to role 2 users, and only when editing is
        // enabled.
        if (UserSession.getCurrentUser(getContext()).getRole() == 2 && editEnabled) {
            adapter.longClickListener = longClickListener;
            adapter.notifyDataSetChanged();
        }

        adapter.clickListener = new OnItemTapListener() {
            @Override
            public void onItemTap(View v, int position) {
                Goals goals = adapter.goals.get(position);

                GoalsFragment fragment = GoalsFragment.this;
                long goalId = goals.getGoalId();
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
                int requestCode = RemarksActivity.DEFAULT_CODE;

                Intent intent = new Intent(fragment.getContext(), RemarksActivity.class);
                intent.putExtra("goal_id", goalId);

                // 333 is the request code that onActivityResult matches; the scale-up animation
                // grows from the tapped row's bounds.
                fragment.startActivityForResult(intent, 333, activityOptions.toBundle());
            }
        };
        adapter.notifyDataSetChanged();
        mList.setAdapter(adapter);

        mEmpty.setText(getResources().getString(R.string.no_goals_assigned));
        mEmpty.setTextSize(16);
        // The no-goals text becomes the list's empty view, so an error that leaves zero goals
        // still shows a message.
        mList.setEmptyView(mEmpty);

        // loadGoals reads adapter.goals, so it must run after the adapter is created above.
        loadGoals();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsPayload payload) {
        // the delete failed, so put the goal back into the list
        SortedList<Goals> goalList = adapter.goals;
        goalList.add(payload.goals);
        // getView() is the anchor, so this handler relies on the view still existing, which the
        // registration in onViewCreated and onDestroyView ensures.
        Snackbar.make(getView(), getResources().getString(R.string.delete_goal_fail), Snackbar.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsHolder payload) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsList load) {
        // addAll sorts the new page into place, and the larger size becomes the offset for the
        // next loadGoals call.
        adapter.goals.addAll(load.goals);
        // Hides the footer that onLoadMore made visible.
        mLoadMore.setVisibility(View.GONE);

        // Swaps the progress container for the list container; the last flag is the negation of
        // isResumed().
        boolean fadeIn = !isResumed();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, fadeIn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsListErrorEvent load) {
        // Ends the loading state the same way as a successful load, so the spinner never stays up
        // after a failed request.
        mLoadMore.setVisibility(View.GONE);
        boolean fadeIn = !isResumed();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, fadeIn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampFlag payload) {
        // findPosition gives -1 when the goal is not in the list, and the event is then ignored.
        int position = adapter.findPosition(payload.timestamp);
        if(position != -1) {
            Goals goals = adapter.getItem(position);
            // Notifies only when the state really changes, so no row is rebound without need.
            if (goals.isIsComplete() != payload.flag) {
                goals.setIsComplete(payload.flag);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeadlineFlag payload) {
        int position = adapter.findPosition(payload.deadline);
        if(position != -1) {
            Goals goals = adapter.getItem(position);

            // Reverts the optimistic state: if flag is true and the goal shows complete, it is set
            // back to not complete. The snackbar still shows whenever the goal is found, even if
            // nothing changed.
            if(goals.isIsComplete() == payload.flag) {
                goals.setIsComplete(!payload.flag);
                adapter.notifyItemChanged(position);
            }

            // display failure message
            Snackbar.make(getView(), "Failed to mark Goal complete", Snackbar.LENGTH_SHORT).show();
        }
    }

    public final void loadGoals() {
        // Page size 20 with the current count as offset: after 40 goals are loaded, the next
        // request asks for 20 goals starting at 40. The host activity must be a BaseActivity for
        // the cast to succeed.
        MyApplication.enqueueJob(new GetGoalsListJob((BaseActivity) getActivity(), chatroomId, 20, adapter.goals.size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 333:
                if (resultCode == Activity.RESULT_OK) {
                    long goalId = data.getLongExtra("goal_id", -1L);
                    int pos = adapter.findPosition(goalId);
                    if(pos != -1) {
                        Goals goal = adapter.getItem(pos);
                        int deltaRemarkCount = goal.getRemarkCount();
                        // Clamps the result at zero: a count of 3 with delta -5 gives max(0, -2) =
                        // 0, and with no "delta" extra the count stays 3.
                        deltaRemarkCount = Math.max(NO_FLAGS, deltaRemarkCount + data.getIntExtra("delta", NO_FLAGS));
                        goal.setRemarkCount(deltaRemarkCount);
                        adapter.notifyItemChanged(pos);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A field initializer, so it exists before onViewCreated assigns it to the adapter.
     */
    public GoalsAdapter.GoalsSelectionListener adapterListener = new GoalCheckListener(this);

    /** Goal check-box callback; GoalsItemViewHolder reaches the fragment through it. */
    public static class GoalCheckListener implements GoalsAdapter.GoalsSelectionListener {
        public final GoalsFragment fragment;

        public GoalCheckListener(GoalsFragment fragment) {
            this.fragment = fragment;
        }
    }

    public ViewHolderPredicate longClickListener = new ViewHolderPredicate() {
        @Override
        public boolean test(RecyclerView.ViewHolder vh) {
            // Taken at long-press time and used later in the dialog callback, so the row removed
            // is the one at this index.
            final int position = vh.getAdapterPosition();
            final Goals goal = adapter.getItem(position);
            AlertDialog.Builder build = new AlertDialog.Builder(getActivity());

            String optionTitle = getResources().getString(R.string.options);
            build.setTitle(optionTitle);
            // There is only one option, so the click callback does not check which.
            String[] mItems = {
                    getResources().getString(R.string.delete_goal)
            };

            DialogInterface.OnClickListener mOnDialogClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The goal is removed and deleted only when MiscUtils.isNetworkConnected(getActivity()) is true;
                    // otherwise the list is left unchanged.
                    if (MiscUtils.isNetworkConnected(getActivity())) {
                        // remove the goal locally, then delete it on the server
                        SortedList<Goals> goalList = adapter.goals;
                        // The row goes from the list before the server job is queued, so the user
                        // sees it vanish at once.
                        goalList.removeItemAt(position);
                        MyApplication.enqueueJob(new DeleteGoalJob(goal));
                    } else {
                        MiscUtils.showInternetRequiredSnackbar(getView());
                    }
                }
            };

            build.setItems(mItems, mOnDialogClick);

            build.show();

            // Returning true marks the long press as handled.
            return true;
        }
    };

    /**
     * Inner rather than static so that onLoadMore can reach mLoadMore and loadGoals of the
     * enclosing fragment.
     */
    public class EndlessScrollListener extends app.ui.EndlessScrollListener {

        public EndlessScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            mLoadMore.setVisibility(View.VISIBLE);
            loadGoals();
        }
    }

}
