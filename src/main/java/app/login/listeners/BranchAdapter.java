/*
 * Shows Branch items in a RecyclerView, one row per entry of branches, each with a name and an
 * address. onCreateViewHolder inflates the row layout and wraps it in a BranchViewHolder.
 * onBindViewHolder fills both text views and attaches a new BranchClickListener that holds the
 * adapter, holder and branch, so a tap can reach the adapter's callback.
 */
package app.login.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Branch;

import java.util.ArrayList;
import java.util.List;

import app.util.EditTextUtils;
import mm.com.hope.R;

public class BranchAdapter extends RecyclerView.Adapter
{
    public class BranchViewHolder extends RecyclerView.ViewHolder
    {

        public TextView addressView;
        public TextView nameView;

        public BranchViewHolder(View view)
        {
            super(view);
            nameView = (TextView)itemView.findViewById(R.id.bankName);
            addressView = (TextView)itemView.findViewById(R.id.bankAdd);
        }
    }

    public static interface BranchSelectionCallback
    {
    }


    public BranchAdapter()
    {
        branches = new ArrayList<>();
        allBranches = new ArrayList<>();
    }

    @Override
    public int getItemCount()
    {
        return branches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        viewholder = (BranchViewHolder)viewholder;
        Branch branch1 = (Branch)branches.get(i);
        ((BranchViewHolder) (viewholder)).addressView.setText(branch1.getBranchAdress());
        ((BranchViewHolder) (viewholder)).nameView.setText(branch1.getBranchName());
        // A new listener is made on each bind because a recycled holder must report the branch now
        // at its position, not one bound to it earlier.
        viewholder.itemView.setOnClickListener(new BranchClickListener(this, ((BranchViewHolder) (viewholder)), branch1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = EditTextUtils.inflate(viewgroup, R.layout.view_branch_selection, viewgroup, false);
        return new BranchViewHolder(view);
    }

    /**
     * getItemCount and onBindViewHolder read this list. It starts empty, so no rows show until it
     * is filled or replaced and the adapter is notified.
     */
    public List<Branch> branches;
    /**
     * The constructor leaves this null. While it is null, BranchClickListener ignores taps on
     * rows.
     */
    public BranchSelectionCallback callback;
    public ArrayList<Branch> allBranches;
}
