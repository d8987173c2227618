/*
 * Lists notifications newest first in a RecyclerView. Items live in a SortedList whose
 * SortedListAdapterCallback passes each insert, move and removal straight to this adapter, so
 * callers change differ instead of calling notify methods. Each row shows the text and a relative
 * creation time, and taps go through the clickListener that onBindViewHolder copies into the
 * holder.
 */
package com.garrenia.ui.notification;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.NotificationItem;

import app.util.EditTextUtils;
import app.common.OnItemTapListener;

import java.util.Locale;

import mm.com.hope.R;

import org.joda.time.DateTimeComparator;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    public SortedList<NotificationItem> differ;

    public NotificationAdapter() {
        differ = new SortedList<>(NotificationItem.class, new SortedListAdapterCallback<NotificationItem>(this) {
            public DateTimeComparator comparator = DateTimeComparator.getInstance();

            // Newest notifications first
            @Override
            public int compare(NotificationItem o1, NotificationItem o2) {
                // Negation reverses date order: for a newer o1 the comparator returns a positive
                // value, negated to negative, so o1 sorts first.
                return -comparator.compare(o1.getCreateDate(), o2.getCreateDate());
            }

            @Override
            public boolean areContentsTheSame(NotificationItem oldItem, NotificationItem newItem) {
                // Always true, so an item re-added with the same id never triggers a rebind even
                // if its text differs.
                return true;
            }

            @Override
            public boolean areItemsTheSame(NotificationItem item1, NotificationItem item2) {
                // SortedList uses this to match an incoming item to an existing one instead of
                // inserting a second row.
                return item1.getNotificationId() == item2.getNotificationId();
            }
        });
    }

    public OnItemTapListener clickListener;


    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sets the process-wide default locale on every holder creation, so all later
        // locale-dependent formatting in the app is affected, not just this list.
        Locale.setDefault(Locale.ENGLISH);
        return new NotificationAdapter.ViewHolder(EditTextUtils.inflate(parent,R.layout.list_item_notification,parent,false));
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder viewHolder, int position) {
        NotificationItem notification = differ.get(position);
        viewHolder.mText1.setText(notification.getText());
        // Copied on every bind, so a listener set after holders were created still reaches them at
        // their next bind.
        viewHolder.clickListener = clickListener;
        // A missing date clears the text; otherwise the span is measured from now, so a date five
        // minutes old reads like 5 minutes ago.
        viewHolder.mDate.setText(notification.getCreateDate() == null ? null : DateUtils.getRelativeTimeSpanString(notification.getCreateDate().getMillis()));
    }

    @Override
    public int getItemCount() {
        return differ.size();
    }


    public  static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public OnItemTapListener clickListener;
        @BindView(android.R.id.text1)
        public TextView mText1;
        @BindView(R.id.date)
        public TextView mDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row was removed or its position awaits a layout pass, so the
            // tap is dropped rather than reported against a wrong index.
            if (null != clickListener && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onItemTap(v, getAdapterPosition());
            }
        }
    }
}
