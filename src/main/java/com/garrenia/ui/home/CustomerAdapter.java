/*
 * Lists Customer entries in a RecyclerView, holding them in a SortedList whose adapter callback
 * forwards inserts, removals, moves and changes to this adapter. Each row shows the user name with
 * the nickname in parentheses and how long ago the customer was scanned. Taps go through each
 * holder to the shared clickListener together with the adapter position.
 */
package com.garrenia.ui.home;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.common.OnItemTapListener;
import app.util.EditTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Customer;

import java.util.Locale;

import mm.com.hope.R;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    public SortedList<Customer> customers;

    public OnItemTapListener clickListener;

    public CustomerAdapter() {
        // Every pair compares as equal and contents always count as unchanged; whether two entries
        // are the same item is decided by user id alone.
        customers = new SortedList<Customer>(Customer.class, new SortedListAdapterCallback<Customer>(this) {

            @Override
            public int compare(Customer o1, Customer o2) {
                return 0;
            }

            @Override
            public boolean areContentsTheSame(Customer oldItem, Customer newItem) {
                return true;
            }

            @Override
            public boolean areItemsTheSame(Customer item1, Customer item2) {
                return item1.getUserId() == item2.getUserId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Customer customer = customers.get(position);

        // Row text has the form "userName (nickName)".
        holder.name.setText(customer.getUserName() + " (" + customer.getNickName() + ")");
        // Relative to now, e.g. a scan five minutes ago reads "5 minutes ago".
        holder.elapsed.setText(DateUtils.getRelativeTimeSpanString(customer.getScannedTime().getMillis()));

        // Reassigned on every bind, so a listener set on the adapter later reaches each row when
        // it is next bound.
        holder.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sets the process-wide default locale each time a holder is created, before the row
        // layout is inflated.
        Locale.setDefault(Locale.ENGLISH);
        View view = EditTextUtils.inflate(parent, R.layout.list_item_customer, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(android.R.id.text1)
        public TextView name;
        @BindView(android.R.id.text2)
        public TextView elapsed;

        public OnItemTapListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // -1 means the row was removed or is not yet laid out, so the tap is dropped rather
            // than reporting an invalid position.
            if (clickListener != null && getAdapterPosition() != -1) {
                clickListener.onItemTap(v, getAdapterPosition());
            }
        }
    }
}
