package com.garrenia.ui.goals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.OnItemTapListener;
import app.common.UserSession;
import app.common.ViewHolderPredicate;
import app.payload.DeadlineFlag;
import app.payload.ElapsedTime;
import app.payload.GoalsHolder;
import app.payload.GoalsList;
import app.core.events.GoalsLoadEvent;
import app.payload.GoalsPayload;
import app.payload.GoalsTimestamp;
import app.payload.TimestampFlag;
import app.jobs.DeleteGoalJob;
import app.jobs.GetGoalsListJob;
import app.ui.base.BaseActivity;
import app.ui.GridSpacingItemDecoration;

import b.b.c.h_2;
import app.util.a_2;
import b.v.c.u;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolor.widget.EmptyRecyclerView;
import com.google.android.material.snackbar.Snackbar;
import com.garrenia.MyApplication;
import com.garrenia.model.Goals;
import com.garrenia.ui.remarks.RemarksActivity;

import mm.com.hope.R;

import o.a.a.c_2;
import o.a.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the goals of one chatroom. Long-press delete and the add button depend on the user's role
 * and on the "enableedit" argument.
 */
public class GoalsFragment extends Fragment {

    @BindView(android.R.id.empty) public TextView mEmpty;
    @BindView(R.id.listContainer) public View mListContainer;
    @BindView(R.id.progressContainer) public LinearLayout mProgressContainer;
    @BindView(android.R.id.list) public EmptyRecyclerView mList;
    @BindView(R.id.load_more) public View mLoadMore;

    public static final int NO_FLAGS = 0;

    public long chatroomId;

    public boolean editEnabled;

    public GoalsAdapter adapter;

    public EndlessScrollListener scrollListener;

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int goalLayout;
        if (UserSession.getCurrentUser(getContext()).getRole() != 2) {
            goalLayout = R.layout.fragment_goals_patient;
        } else {
            goalLayout = R.layout.fragment_goals;
        }
        // With editing off the patient layout is used for every role; only role 2 with editing on
        // gets fragment_goals.
        return inflater.inflate(editEnabled ? goalLayout : R.layout.fragment_goals_patient, container, false);
    }

    @Override
    public void onDestroyView() {
        // unbinder is set in onViewCreated, so this relies on the view having been created. A
        // second unbind on the same binding throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; -1 is
        // used when "chatroomid" is absent.
        chatroomId = getArguments().getLong("chatroomid", -1);
        // Editing defaults to on when the flag is absent.
        editEnabled = getArguments().getBoolean("enableedit", true);
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsTimestamp goals) {
        // The event's time field is compared with chatroomId, so only events for this chatroom
        // reach the list.
        if(goals.time == chatroomId) {
            u<Goals> goalList = adapter.goalList;
            goalList.g();
            goalList.a(goals.goals, true);
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ElapsedTime payload) {

    }

    @Override
    public void onStart() {
        super.onStart();
        c_2.b().k(this);
    }

    @Override
    public void onStop() {
        c_2.b().o(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mList.setLayoutManager(layoutManager);
        mList.h(new GridSpacingItemDecoration(1, a_2.i(getActivity(), 16f), true));

        scrollListener = new EndlessScrollListener(layoutManager);
        mList.i(scrollListener);

        adapter = new GoalsAdapter();
        adapter.selectionListener = adapterListener;
        adapter.notifyDataSetChanged();

        // Long-press (delete) is wired only for role 2 with editing enabled, matching the layout
        // choice in onCreateView.
        if (UserSession.getCurrentUser(getContext()).getRole() == 2 && editEnabled) {
            adapter.longClickListener = longClickListener;
            adapter.notifyDataSetChanged();
        }

        adapter.clickListener = new OnItemTapListener() {
            @Override
            public void onItemTap(View v, int position) {
                Goals goals = adapter.goalList.e(position);

                GoalsFragment fragment = GoalsFragment.this;
                long goalId = goals.getGoalId();
                b.i.b.c_2 activityOptions = b.i.b.c_2.a(v, 0, 0, v.getWidth(), v.getHeight());
                int requestCode = RemarksActivity.DEFAULT_CODE;

                Intent intent = new Intent(fragment.getContext(), RemarksActivity.class);
                intent.putExtra("goal_id", goalId);

                // 333 must match the case in onActivityResult, where the returned remark delta is
                // applied.
                fragment.startActivityForResult(intent, 333, activityOptions.b());
            }
        };
        adapter.notifyDataSetChanged();
        mList.setAdapter(adapter);

        mEmpty.setText(getResources().getString(R.string.no_goals_assigned));
        mEmpty.setTextSize(16);
        // The empty view is set after the adapter, so an empty list shows the "no goals assigned"
        // text.
        mList.setEmptyView(mEmpty);

        // loadGoals reads adapter.goalList, so it must run after the adapter is created above.
        loadGoals();
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsPayload payload) {
        // the delete failed, so put the goal back into the list
        u<Goals> goalList = adapter.goalList;
        goalList.g();
        goalList.a(payload.goals, true);
        Snackbar.j(getView(), getResources().getString(R.string.delete_goal_fail), Snackbar.LENGTH_SHORT).l();
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsHolder payload) {

    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsList load) {
        adapter.goalList.b(load.goals);

        boolean fadeIn = !isResumed();
        a_2.D(mListContainer, mProgressContainer, true, fadeIn);
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoalsLoadEvent load) {
        boolean fadeIn = !isResumed();
        a_2.D(mListContainer, mProgressContainer, true, fadeIn);
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampFlag payload) {
        // -1 means the goal is not in the loaded list, and the event is ignored.
        int position = adapter.findPosition(payload.timestamp);
        if(position != -1) {
            Goals goals = adapter.getItem(position);
            // The row is only rebound when the flag actually changes.
            if (goals.isIsComplete() != payload.flag) {
                goals.setIsComplete(payload.flag);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeadlineFlag payload) {
        int position = adapter.findPosition(payload.deadline);
        if(position != -1) {
            Goals goals = adapter.getItem(position);

            // Reverts the row if it still shows the requested state. The snackbar appears whenever
            // the goal is found, even if nothing was reverted.
            if(goals.isIsComplete() == payload.flag) {
                goals.setIsComplete(!payload.flag);
                adapter.notifyItemChanged(position);
            }

            // display failure message
            Snackbar.j(getView(), "Failed to mark Goal complete", Snackbar.LENGTH_SHORT).l();
        }
    }

    public final void loadGoals() {
        // Requests pages of 20 for this chatroom. It needs a created adapter, so call it only
        // after onViewCreated.
        MyApplication.enqueueJob(new GetGoalsListJob((BaseActivity) getActivity(), chatroomId, 20, adapter.goalList.h));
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
                        // The count is clamped at zero (NO_FLAGS). For example, 2 remarks with a
                        // delta of -5 gives 0, not -3; a missing "delta" adds 0.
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

    public GoalsAdapter.GoalsSelectionListener adapterListener = new GoalsAdapter.GoalsSelectionListener() {

    };

    public ViewHolderPredicate longClickListener = new ViewHolderPredicate() {
        @Override
        public boolean test(RecyclerView.ViewHolder vh) {
            // The position is read when the dialog opens and reused when the delete option is
            // tapped.
            final int position = vh.getAdapterPosition();
            final Goals goal = adapter.getItem(position);
            h_2.a_2 build = new h_2.a_2(getActivity());

            String optionTitle = getResources().getString(R.string.options);
            build.a.e = optionTitle;

            String[] mItems = {
                    getResources().getString(R.string.delete_goal)
            };

            DialogInterface.OnClickListener mOnDialogClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The goal is removed and deleted only when a_2.p(getActivity()) is true;
                    // otherwise the list is left unchanged.
                    if (a_2.p(getActivity())) {
                        // remove the goal locally, then delete it on the server
                        u<Goals> goalList = adapter.goalList;
                        goalList.g();
                        goalList.e(position);
                        goalList.f(position, true);
                        MyApplication.enqueueJob(new DeleteGoalJob(goal));
                    } else {
                        a_2.E(getView());
                    }
                }
            };

            AlertController.b_2 params = build.a;
            params.q = mItems;
            params.s = mOnDialogClick;

            build.k();

            // Returning true consumes the long press.
            return true;
        }
    };

    public class EndlessScrollListener extends app.recycler.widget.EndlessScrollListener {

        public EndlessScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore() {
            // The load-more indicator is shown before the next page of 20 is requested.
            mLoadMore.setVisibility(View.VISIBLE);
            loadGoals();
        }
    }

}
