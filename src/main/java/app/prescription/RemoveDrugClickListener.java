/*
 * Removes one drug row. It takes the row's view out of the fragment's placeholder, deletes the
 * drug at the stored index from the prescription, and has the fragment rebuild its drug list from
 * the updated prescription.
 */
package app.prescription;

import android.view.View;

import com.garrenia.ui.eprescription.AddPrescriptionFragment;

public class RemoveDrugClickListener implements View.OnClickListener {

    public final AddPrescriptionFragment fragment;
    public final View itemView;
    public final int position;

    public RemoveDrugClickListener(AddPrescriptionFragment fragment, View itemView, int position) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.mPlaceHolder.removeView(itemView);
        fragment.prescription.getDrugs().remove(position);
        fragment.updateDrugList(fragment.prescription);
    }
}
