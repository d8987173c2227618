/*
 * Binds Outlet models to recycled rows. onCreateViewHolder inflates a row, and its holder looks up
 * the four text views once. onBindViewHolder fills them from items at the given position, and a
 * tap on the row passes that row's outlet to listener.
 */
package app.selfpickup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Outlet;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

/**
 * Pick-up outlets near the picked location: name, address, distance and opening hours. A row tap
 * goes to the listener.
 */
public class OutletAdapter extends RecyclerView.Adapter<OutletAdapter.OutletViewHolder> {

    public List<Outlet> items = new ArrayList<>();
    public List<Outlet> allItems = new ArrayList<>();
    public OnOutletClickListener listener;

    public interface OnOutletClickListener {
        void onOutletClick(View v, Outlet outlet);
    }

    @Override
    public OutletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pickup_outlet, parent, false);
        return new OutletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutletViewHolder holder, int position) {
        final Outlet outlet = items.get(position);
        holder.nameView.setText(outlet.getOutletName());
        holder.addressView.setText(outlet.getAddress());
        // Distance is shown with one decimal in the English locale whatever the device language,
        // e.g. 2.345 becomes "2.3 km". A null distance sets an empty text, so a recycled row never
        // keeps the previous outlet's distance.
        holder.distanceView.setText(outlet.getDistance() != null
                ? String.format(java.util.Locale.ENGLISH, "%.1f km", outlet.getDistance()) : "");
        holder.hoursView.setText(outlet.getOperationHours(holder.itemView.getContext()));
        // The click listener is set again on every bind because holders are reused. It captures
        // this row's outlet, and with no listener attached the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOutletClick(v, outlet);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from items alone, so items must not be null while the adapter is
        // attached.
        return items.size();
    }

    public static class OutletViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView addressView;
        public final TextView distanceView;
        public final TextView hoursView;

        public OutletViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.outletName);
            addressView = itemView.findViewById(R.id.outletAddress);
            distanceView = itemView.findViewById(R.id.outletDistance);
            hoursView = itemView.findViewById(R.id.outletHours);
        }
    }
}
