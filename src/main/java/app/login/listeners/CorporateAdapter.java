/*
 * Shows Corporate items in a RecyclerView, one row per entry of items, each showing that entry's
 * branch name. onCreateViewHolder inflates the rows. onBindViewHolder fills each row and gives it
 * a new CorporateClickListener holding the adapter, holder and item, so a tap reaches the
 * adapter's callback.
 */
package app.login.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Corporate;

import java.util.ArrayList;
import java.util.List;

import app.util.EditTextUtils;
import mm.com.hope.R;

public class CorporateAdapter extends RecyclerView.Adapter
{
    public class CorporateViewHolder extends RecyclerView.ViewHolder
    {

        public TextView nameView;

        public CorporateViewHolder(View view)
        {
            super(view);
            nameView = (TextView)view.findViewById(R.id.corporateName);
        }
    }

    public static interface CorporateSelectionCallback
    {
    }


    /**
     * The list is stored by reference, so later changes to it show once the adapter is notified.
     * It must be non-null, because getItemCount calls size on it.
     */
    public CorporateAdapter(List<Corporate> list)
    {
        allItems = new ArrayList<>();
        items = list;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        viewholder = (CorporateViewHolder)viewholder;
        Corporate corporate1 = (Corporate)items.get(i);
        ((CorporateViewHolder) (viewholder)).nameView.setText(corporate1.getBranchName());
        // A new listener is bound each time so a recycled holder reports the item now at its
        // position.
        viewholder.itemView.setOnClickListener(new CorporateClickListener(this, ((CorporateViewHolder) (viewholder)), corporate1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = EditTextUtils.inflate(viewgroup, R.layout.view_corporate_selection, viewgroup, false);
        return new CorporateViewHolder(view);
    }

    /**
     * This is null until it is set from outside. While it is null, CorporateClickListener ignores
     * row taps.
     */
    public CorporateSelectionCallback callback;
    public List<Corporate> items;
    public List<Corporate> allItems;
}
