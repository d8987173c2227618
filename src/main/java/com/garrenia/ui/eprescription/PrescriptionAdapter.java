/*
 * Shows prescriptions in a RecyclerView, keeping them in a SortedList whose callback orders them
 * newest first and forwards inserts and removals to this adapter. Each bound row shows the id and
 * date, a status label chosen from availability and prescription status, and a delete button only
 * when showDelete is set. The owner fills prescriptions, showDelete and both listeners. During
 * binding the listeners are copied onto each holder, and the holder forwards taps with its current
 * adapter position. Pending rows get no item listener, so tapping them does nothing.
 */
package com.garrenia.ui.eprescription;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenia.model.Prescription;

import app.login.listeners.AppUtils;
import app.common.OnItemTapListener;
import app.common.OnViewClickListener;
import app.common.UserSession;

import java.util.Locale;

import mm.com.hope.R;

import org.joda.time.DateTimeComparator;

public class PrescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;

    /**
     * Filled and cleared directly by the owning fragment; the SortedList callback notifies this
     * adapter of each change.
     */
    public SortedList<Prescription> prescriptions;
    public OnViewClickListener deleteListener;
    public OnItemTapListener itemClickListener;
    /**
     * When set, rows show the delete button and the status label starts hidden.
     */
    public boolean showDelete;

    public PrescriptionAdapter(final Activity activity) {
        this.activity = activity;

        // Newest prescriptions first
        prescriptions = new SortedList<>(Prescription.class, new SortedListAdapterCallback<Prescription>(this) {
            public DateTimeComparator comparator = DateTimeComparator.getInstance();

            @Override
            public int compare(Prescription o1, Prescription o2) {
                // Negating reverses the date order. A later create date makes the comparator
                // positive, the negation makes it negative, and the SortedList places that item
                // first.
                return -comparator.compare(o1.getCreateDate(), o2.getCreateDate());
            }

            @Override
            public boolean areContentsTheSame(Prescription oldItem, Prescription newItem) {
                // Contents count as unchanged while the file URL is the same, so a change in other
                // fields alone does not mark the row as changed.
                return newItem.getFileUrl().equals(oldItem.getFileUrl());
            }

            @Override
            public boolean areItemsTheSame(Prescription item1, Prescription item2) {
                // Prescription id is the identity the SortedList uses to recognise an incoming
                // item as one it already holds.
                return item1.getPrescriptionId() == item2.getPrescriptionId();
            }
        });

        UserSession.getCurrentUser(activity);
    }

    @Override
    public int getItemCount() {
        return prescriptions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Role is read from the session on every bind, not cached in the adapter.
            int role = UserSession.getCurrentUser(activity).getRole();
            final Prescription model = prescriptions.get(position);
            String statusTxt;
            String createDate;
            if (model.isDispensed())
                createDate = AppUtils.formatDateTime(model.getCreateDate()) + " (Dispensed)";
            else
                createDate = AppUtils.formatDateTime(model.getCreateDate());
            // For id 42 this gives "ID :42(" followed by the formatted date, plus " (Dispensed)"
            // when dispensed, then ")".
            StringBuilder builder = new StringBuilder("ID :")
                    .append(model.getPrescriptionId())
                    .append("(").append(createDate).append(")");
            viewHolder.mText1.setText(builder.toString());
            if (showDelete) {
                viewHolder.mDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDelete.setVisibility(View.GONE);
            }
            // For role 3 the holder's delete listener is not assigned here; on a fresh holder it
            // stays null, so delete taps are ignored.
            if (role != 3) {
                viewHolder.deleteListener = deleteListener;
            }
            // Availability status 1 marks a pending prescription, which cannot be opened
            boolean show = model.getAvailabilityStatus() != 1;
            if (show)
                viewHolder.itemClickListener = itemClickListener;
            else viewHolder.itemClickListener = null;
            viewHolder.status.setVisibility(showDelete ? View.GONE : View.VISIBLE);
            Context context = viewHolder.status.getContext();
            if (model.getAvailabilityStatus() == 1) {
                statusTxt = "Pending";
            } else {
                // Codes 1 to 4 map to string resources; any other code, including 0, shows "No
                // Status".
                switch (model.getPrescriptionStatus()) {
                    case 1:
                        statusTxt = context.getString(R.string.self_collection);
                        break;
                    case 2:
                        statusTxt = context.getString(R.string.delivery);
                        break;
                    case 3:
                        statusTxt = context.getString(R.string.on_site_dispensing);
                        break;
                    case 4:
                        statusTxt = context.getString(R.string.alpro_smart_order);
                        break;
                    default:
                        statusTxt = "No Status";
                        break;
                }
            }
            if (statusTxt != null)
                viewHolder.status.setVisibility(View.VISIBLE);
            else viewHolder.status.setVisibility(View.GONE);
            viewHolder.status.setText(statusTxt);
            TextView textView = viewHolder.status;
            Context textViewContext = textView.getContext();
            int prescriptionStatus = model.getPrescriptionStatus();
            // Colour follows prescriptionStatus even for pending rows, so a pending row with
            // status 2 shows "Pending" in blue, while status 4 or any other code is grey.
            if (prescriptionStatus == 1
                    || prescriptionStatus == 2
                    || prescriptionStatus == 3) {
                textView.setTextColor(ContextCompat.getColor(textViewContext, R.color.blue));
            } else {
                textView.setTextColor(ContextCompat.getColor(textViewContext, R.color.dark_grey_txt));
            }
            // Pending rows, the ones with no item listener, get the disabled background.
            viewHolder.mItem.setBackgroundResource(show ? R.drawable.rounded_rectangle_background : R.drawable.rounded_rectangle_background_disable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Changes the process-wide default locale, so every later default-locale formatting in the
        // app uses English, not only this list.
        Locale.setDefault(Locale.ENGLISH);
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_prescription, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type means a holder is reused only for the same position.
        // onCreateViewHolder ignores the type, so every row uses the same layout.
        return position;
    }

    /**
     * Receives delete and row taps on its views and passes them to whichever listeners the last
     * bind stored on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(android.R.id.text1)
        public TextView mText1;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.delete)
        public ImageView mDelete;
        @BindView(R.id.item)
        public LinearLayout mItem;

        public OnViewClickListener deleteListener;
        public OnItemTapListener itemClickListener;

        public ViewHolder(View view) {
            super(view);
            // Binding must come before the click setup because the view fields are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, view);
            mDelete.setOnClickListener(this);
            mItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    // -1 is RecyclerView's no-position value, returned while the item is removed
                    // or awaiting layout, so the tap is dropped instead of passing an invalid
                    // index.
                    if (deleteListener == null || getAdapterPosition() == -1) {
                        return;
                    }
                    deleteListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.item:
                    // Pending rows reach here with a null listener and are ignored.
                    if (itemClickListener == null || getAdapterPosition() == -1) {
                        return;
                    }
                    itemClickListener.onItemTap(v, getAdapterPosition());
                    break;
            }

        }
    }
}
