/*
 * Keeps a goal row's completion flag in step with its checkbox. onCheckChanged reads the Goals
 * model at the holder's adapter position from the adapter's sorted list, writes the new flag and
 * lets updateItemAt re-sort the entry. Only when the user made the change, a selection listener is
 * set and the row is still bound, it enqueues a SetPatientGoalJob if the network is up, or shows a
 * snackbar that internet is required.
 */
package app.ui.goals.holder;

import app.util.MiscUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.jobs.SetPatientGoalJob;

import com.garrenia.MyApplication;
import com.garrenia.model.Goals;
import com.garrenia.ui.goals.GoalsAdapter;
import com.garrenia.ui.goals.GoalsFragment;

public class GoalsItemViewHolder extends GoalsAdapter.ViewHolder {

    public final GoalsAdapter adapter;

    public GoalsItemViewHolder(GoalsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onCheckChanged(boolean isChecked, boolean isUserInput) {
        int position = getAdapterPosition();
        // An unbound holder reports NO_POSITION, and reading the list at that index would fail.
        if (position == RecyclerView.NO_POSITION) return;

        Goals model = adapter.goals.get(position);
        // Equal states mean nothing changed, so no update or job follows.
        if (model.isIsComplete() != isChecked) {
            model.setIsComplete(isChecked);
            // update the entry in the sorted list, moving it when its sort order changed
            adapter.goals.updateItemAt(position, model);
            if (isUserInput && adapter.selectionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The selection listener is cast to GoalCheckListener to reach its fragment, so
                // any other listener type throws ClassCastException here.
                GoalsFragment.GoalCheckListener listener = (GoalsFragment.GoalCheckListener) adapter.selectionListener;
                if (MiscUtils.isNetworkConnected(listener.fragment.getActivity())) {
                    Goals goal = listener.fragment.adapter.getItem(getAdapterPosition());
                    MyApplication.enqueueJob(new SetPatientGoalJob(goal.getGoalId(), isChecked));
                } else {
                    MiscUtils.showInternetRequiredSnackbar(listener.fragment.getView());
                }
            }
        }
    }
}
