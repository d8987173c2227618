/*
 * Shows a list of dispensing sites, each row with a name, a formatted dispense date and a radio
 * button, and tracks the one chosen row in selectedPosition. Tapping a radio button records that
 * row's adapter position. When a listener is set, it also copies the site's id as a string into
 * the dispensary screen's selectedLocationId. It then redraws every row, so only the chosen row
 * stays checked.
 */
package app.prescription;

import app.util.EditTextUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.OnSite;
import com.garrenia.ui.eprescription.OnsiteDispensaryActivity;

import app.login.listeners.AppUtils;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class BranchAdapter extends RecyclerView.Adapter {

    public List<OnSite> sites = new ArrayList<>();

    /**
     * When set, this must be the dispensary screen's BranchListener, because the tap handler casts
     * it to that type; while it is null, taps only move the check mark.
     */
    public BranchSelectionListener listener;

    public interface BranchSelectionListener {
    }

    /**
     * -1 means nothing is chosen, so no row is checked until the user taps one.
     */
    public int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = EditTextUtils.inflate(viewGroup, R.layout.view_branch_select_location, viewGroup, false);
        return new BranchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BranchViewHolder holder = (BranchViewHolder) viewHolder;
        OnSite site = sites.get(position);
        holder.nameView.setText(site.getOnSiteName());
        holder.radioButton.setChecked(position == selectedPosition);
        holder.dateView.setText(AppUtils.formatDate(site.getSelectionDateDispense()));
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView nameView;
        public TextView dateView;

        public BranchViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio);
            nameView = itemView.findViewById(R.id.branchName);
            dateView = itemView.findViewById(R.id.branchDate);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // RecyclerView reports NO_POSITION while a row is being removed or the data is
                    // changing, and the tap is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    getOuterAdapter().selectedPosition = position;
                    OnSite site = sites.get(selectedPosition);

                    if (listener != null) {
                        // Remember the chosen site id on the dispensary screen
                        OnsiteDispensaryActivity.BranchListener branchListener = (OnsiteDispensaryActivity.BranchListener) listener;
                        if (site != null) {
                            branchListener.activity.selectedLocationId = String.valueOf(site.getOnSiteId());
                        }
                    }

                    // A full refresh is needed to uncheck the previously chosen row, because only
                    // the tapped button changed state by itself.
                    notifyDataSetChanged();
                }
            });
        }

        final BranchAdapter getOuterAdapter() {
            return BranchAdapter.this;
        }
    }
}
