/*
 * Row tap handler for the drug list: when the adapter has a listener, it posts the row's
 * medication as a sticky EventBus event and finishes the drug selection screen.
 */
package app.prescription;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.garrenia.model.Medication;
import com.garrenia.ui.eprescription.DrugSelectionActivity;

import app.payload.MedicationHolder;

public class DrugSelectClickListener implements View.OnClickListener {
    public final DrugAdapter adapter;
    public final Medication medication;

    public DrugSelectClickListener(DrugAdapter adapter, Medication medication) {
        this.adapter = adapter;
        this.medication = medication;
    }

    @Override
    public void onClick(View view) {
        DrugAdapter.DrugSelectionListener listener = adapter.listener;
        // The listener is read at click time, not at bind time, so it may be set after the rows
        // are bound.
        if (listener != null) {
            DrugSelectionActivity.DrugListener drugListener = (DrugSelectionActivity.DrugListener) listener;
            // Publish the chosen medication and close the selection screen
            EventBus.getDefault().postSticky(new MedicationHolder(medication));
            drugListener.activity.finish();
        }
    }
}
