/*
 * Pages through a goal's remarks and keeps the list in step with add and delete results.
 * loadRemarks asks GetRemarksJob for PAGE_SIZE items starting at the current list size, and the
 * endless scroll listener calls it again as the user scrolls down. Results arrive as EventBus
 * events on the main thread. Pages are appended, while added remarks and failed deletions are
 * inserted at the top. Successful adds and deletes are reported to RemarksActivity as changes to
 * its delta.
 */
package com.garrenia.ui.remarks;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garrenia.MyApplication;
import com.garrenia.model.Remark;

import java.util.ArrayList;
import java.util.List;

import app.common.UserSession;
import app.core.payload.RemarkListFailedEvent;
import app.jobs.DeleteRemarkJob;
import app.jobs.GetRemarksJob;
import app.payload.RemarkHolder;
import app.payload.RemarkList;
import app.payload.RemarkRecord;
import app.payload.RemarkWrapper;
import app.payload.TimestampValue;
import app.ui.EndlessScrollListener;
import app.ui.base.BaseActivity;
import app.util.MiscUtils;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the remarks of one goal, newest first, 15 per page. A long press on one's own remark
 * offers to delete it. Remarks added through RemarksDialog appear at the top.
 */
public class RemarksFragment extends Fragment {

    /**
     * Also the threshold for further pages: a page shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 15;

    public long goalId;
    public RecyclerView mList;
    public TextView mEmpty;
    public View mListContainer;
    public View mProgressContainer;
    public RemarkAdapter adapter;
    public EndlessScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goalId = getArguments().getLong("goal_id", -1L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remarks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (RecyclerView) view.findViewById(android.R.id.list);
        mEmpty = (TextView) view.findViewById(android.R.id.empty);
        mListContainer = view.findViewById(R.id.listContainer);
        mProgressContainer = view.findViewById(R.id.progressContainer);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        adapter = new RemarkAdapter();
        mList.setAdapter(adapter);
        // Its onLoadMore requests the next page when scrolling nears the end of the list.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                loadRemarks();
            }
        };
        mList.addOnScrollListener(scrollListener);

        // Starts with the progress view showing instead of the list, until the first page or a
        // failure arrives.
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, false, false);
        loadRemarks();
    }

    public final void loadRemarks() {
        // The offset is the number of remarks held. With 30 loaded, the next request asks for 15
        // starting at 30. Local additions and deletions shift this offset.
        MyApplication.enqueueJob(new GetRemarksJob((BaseActivity) getActivity(), goalId, PAGE_SIZE, adapter.remarks.size()));
    }

    public final void updateEmptyView() {
        // The empty text shows only while no remark is held; it is checked again after every load,
        // add or delete.
        mEmpty.setVisibility(adapter.remarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void confirmDelete(final Remark remark) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.delete_remark_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // Removed at once; put back if the delete fails.
                    int position = adapter.remarks.indexOf(remark);
                    // indexOf compares with the Remark's equals and gives -1 when the remark is no
                    // longer listed; the delete job is queued in either case.
                    if (position >= 0) {
                        adapter.remarks.remove(position);
                        adapter.notifyItemRemoved(position);
                        updateEmptyView();
                    }
                    // If the delete fails, the RemarkWrapper handler puts event.remark back at the
                    // top.
                    MyApplication.enqueueJob(new DeleteRemarkJob(remark));
                })
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemarkList event) {
        // Appended after the remarks already held.
        adapter.remarks.addAll(event.remarks);
        adapter.notifyDataSetChanged();
        // Example: a page of 15 keeps paging on and a page of 9 stops it. If the last page holds
        // exactly 15, one more request is made and returns none.
        scrollListener.hasMorePages = event.remarks.size() >= PAGE_SIZE;
        // Cleared so the scroll listener may ask for the next page.
        scrollListener.loading = false;
        updateEmptyView();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemarkListFailedEvent event) {
        // Failures for other goals are ignored.
        if (event.goalId != goalId) return;
        scrollListener.loading = false;
        // When the first page fails, the list is still empty, so the empty text shows.
        updateEmptyView();
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, true, true);
    }

    /** A remark was deleted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemarkHolder event) {
        ((RemarksActivity) getActivity()).addDelta(-1);
    }

    /** A delete failed: the remark comes back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemarkWrapper event) {
        // Reinserted at the top rather than at its former position, which is not kept.
        adapter.remarks.add(0, event.remark);
        adapter.notifyItemInserted(0);
        updateEmptyView();
        Snackbar.make(getView(), R.string.delete_remark_fail, Snackbar.LENGTH_SHORT).show();
    }

    /** A remark was added to this goal. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemarkRecord event) {
        // Additions for other goals, and answers without a remark, are ignored; timestamp carries
        // the goal id.
        if (event.timestamp != goalId || event.remark == null) return;
        adapter.remarks.add(0, event.remark);
        adapter.notifyItemInserted(0);
        // Scrolls so the new remark at the top is visible.
        mList.scrollToPosition(0);
        updateEmptyView();
        ((RemarksActivity) getActivity()).addDelta(1);
    }

    /** Adding a remark to this goal failed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimestampValue event) {
        if (event.timestamp != goalId) return;
        // RemarksDialog also shows an error for this failure; this handler adds a snackbar over
        // the list.
        Snackbar.make(getView(), R.string.add_remark_fail, Snackbar.LENGTH_SHORT).show();
    }

    public class RemarkAdapter extends RecyclerView.Adapter<RemarkAdapter.ViewHolder> {
        /**
         * Newest first. The fragment changes this list directly and must notify the adapter after
         * each change.
         */
        public final List<Remark> remarks = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_remark, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Remark remark = remarks.get(position);
            holder.text.setText(remark.getRemarks());
            // A missing author or date leaves that part blank, for example " · 5 minutes ago".
            String author = remark.getUser() != null ? remark.getUser().getNickname() : "";
            CharSequence time = remark.getCreatedDate() != null
                    ? DateUtils.getRelativeTimeSpanString(remark.getCreatedDate().getMillis()) : "";
            holder.info.setText(author + " · " + time);
            // Worked out on each bind against the signed-in user. Only that user's own remarks
            // respond to a long press.
            final boolean own = remark.getUser() != null
                    && remark.getUser().getUserId() == UserSession.getCurrentUser(holder.itemView.getContext()).getUserId();
            holder.itemView.setOnLongClickListener(v -> {
                // Returning false leaves the long press unhandled for other users' remarks.
                if (!own) return false;
                confirmDelete(remark);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return remarks.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView text;
            public final TextView info;

            public ViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(android.R.id.text1);
                info = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
