/*
 * Opens the add-medicine dialog for an existing drug of the fragment's prescription. It passes the
 * drug as JSON under "DRUGS" and its list index as a string under "POSITION", and shows the dialog
 * with the tag "fragment_update_med".
 */
package app.prescription;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import com.garrenia.model.Drugs;
import com.garrenia.ui.eprescription.AddMedicineDialogFragment;
import com.garrenia.ui.eprescription.AddPrescriptionFragment;

public class EditDrugClickListener implements View.OnClickListener {
    public final AddPrescriptionFragment fragment;
    public final int position;

    public EditDrugClickListener(AddPrescriptionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = fragment.getActivity().getFragmentManager();
        // position is an index into the prescription's current drug list, so it must be within
        // that list's size when the click happens.
        Drugs drugs = (Drugs) fragment.prescription.getDrugs().get(position);
        String positionText = String.valueOf(position);
        Bundle bundle = new Bundle();
        DialogFragment addMedicine = new AddMedicineDialogFragment();
        bundle.putString("DRUGS", drugs.toJson());
        bundle.putString("POSITION", positionText);
        addMedicine.setArguments(bundle);
        addMedicine.show(fm, "fragment_update_med");
    }
}
