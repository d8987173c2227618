/*
 * Lists outlets from filteredOutlets, each row showing a name, an address and a phone line built
 * from the tel_value string resource. Each bind attaches two handlers. The call icon dials the
 * outlet's number, and a tap on the row opens the collection confirmation dialog through
 * OutletClickListener. allOutlets is held alongside but is never read by the adapter itself.
 */
package app.prescription;

import app.util.EditTextUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.AlproOutlet;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class OutletAdapter extends RecyclerView.Adapter {

    public List<AlproOutlet> filteredOutlets = new ArrayList<>();
    public ArrayList<AlproOutlet> allOutlets = new ArrayList<>();

    /**
     * This is read on each row tap. When set, it must be the self-collection screen's
     * OutletListener, because OutletClickListener casts it to that type; while it is null, row
     * taps do nothing.
     */
    public OutletSelectionListener listener;

    public interface OutletSelectionListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = EditTextUtils.inflate(viewGroup, R.layout.view_alpro_branch, viewGroup, false);
        return new OutletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OutletViewHolder holder = (OutletViewHolder) viewHolder;
        // The filteredOutlets list backs both binding and getItemCount, so every bound position is in
        // range.
        AlproOutlet outlet = filteredOutlets.get(position);
        holder.addressView.setText(outlet.getOutletAddress());
        holder.nameView.setText(outlet.getOutletName());
        holder.phoneView.setText(holder.phoneView.getContext().getString(R.string.tel_value, outlet.getPhoneNumber()));
        // Both handlers are rebuilt on every bind, so a recycled row acts on the outlet it now
        // shows rather than an earlier one.
        holder.callButton.setOnClickListener(new CallOutletClickListener(this, outlet, holder));

        holder.itemView.setOnClickListener(new OutletClickListener(this, holder, outlet));

    }

    @Override
    public int getItemCount() {
        return filteredOutlets.size();
    }


    public class OutletViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public TextView phoneView;
        public ImageView callButton;

        public OutletViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.branchName);
            addressView = itemView.findViewById(R.id.branchAddress);
            phoneView = itemView.findViewById(R.id.branchPhoneNo);
            callButton = itemView.findViewById(R.id.callBtn);
        }
    }
}
