/*
 * Records each tick or untick in the facility multi-choice dialog in fragment.facilityChecked at
 * the toggled index. FacilityClickListener reads that array later to build the facility text and
 * ids.
 */
package app.login.listeners;

import android.content.DialogInterface;

import com.garrenia.ui.login.DoctorSignUpFragment2;

public class FacilityCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final DoctorSignUpFragment2 fragment;

    public FacilityCheckListener(DoctorSignUpFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        fragment.facilityChecked[which] = isChecked;
    }
}
