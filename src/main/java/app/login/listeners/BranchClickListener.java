/*
 * Handles a tap on a branch row. If the adapter has a callback, it hides the keyboard, returns the
 * tapped branch as JSON under the "Branch" extra with result code -1 and finishes the selecting
 * activity. The branch and holder are fixed when the listener is made during bind.
 */
package app.login.listeners;

import app.util.MiscUtils;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.Branch;
import com.garrenia.ui.login.BranchSelectionActivity;

public class BranchClickListener
    implements android.view.View.OnClickListener
{

    public BranchClickListener(BranchAdapter branchadapter, BranchAdapter.BranchViewHolder branchviewholder, Branch branch1)
    {
        adapter = branchadapter;
        holder = branchviewholder;
        branch = branch1;
    }

    @Override
    public void onClick(View view)
    {
        // The callback is read at tap time, not at bind time, so a callback set after the rows are
        // bound still works.
        BranchAdapter.BranchSelectionCallback callback = adapter.callback;
        if (callback != null)
        {
            View itemView = holder.itemView;
            Branch branch1 = branch;
            // The callback must be a BranchSelectionActivity.BranchSelectionHandler, or this cast
            // throws ClassCastException.
            BranchSelectionActivity.BranchSelectionHandler handler = (BranchSelectionActivity.BranchSelectionHandler)callback;
            MiscUtils.hideKeyboard(itemView);
            android.content.Intent intent = new Intent();
            intent.putExtra("Branch", branch1.toJson());
            // -1 is the value of Activity.RESULT_OK, so the activity that started the selection
            // sees a successful result.
            handler.activity.setResult(-1, intent);
            handler.activity.finish();
        }
    }

    public final BranchAdapter adapter;
    public final Branch branch;
    public final BranchAdapter.BranchViewHolder holder;
}
