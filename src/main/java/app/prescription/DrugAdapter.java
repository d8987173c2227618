/*
 * Lists medications by name from items. Tapping a row hands that medication to a
 * DrugSelectClickListener, which publishes it and closes the selection screen when a listener is
 * set. allItems is kept alongside items but is never read by the adapter itself.
 */
package app.prescription;

import app.util.EditTextUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.model.Medication;

import java.util.ArrayList;
import java.util.List;

import mm.com.hope.R;

public class DrugAdapter extends RecyclerView.Adapter {

    public List<Medication> items = new ArrayList<>();
    public ArrayList<Medication> allItems = new ArrayList<>();

    /**
     * When set, this must be the selection screen's DrugListener, because the click handler casts
     * it to that type; while it is null, taps do nothing.
     */
    public DrugSelectionListener listener;

    public interface DrugSelectionListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = EditTextUtils.inflate(viewGroup, R.layout.view_drug, viewGroup, false);
        return new DrugViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrugViewHolder holder = (DrugViewHolder) viewHolder;
        // The items list backs both binding and getItemCount, so every bound position is in
        // range.
        Medication medication = items.get(position);
        holder.nameView.setText(medication.getMedicationName());

        // A new handler is attached on every bind, so a recycled row always selects the medication
        // it currently shows.
        holder.itemView.setOnClickListener(new DrugSelectClickListener(this, medication));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class DrugViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public DrugViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.drugName);
        }
    }
}
