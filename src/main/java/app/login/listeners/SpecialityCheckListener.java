/*
 * Keeps fragment.specialityChecked in step with the speciality multi-choice dialog by setting the
 * toggled index to its new state. DoctorSpecialityClickListener reads that array when the dialog
 * is confirmed.
 */
package app.login.listeners;

import android.content.DialogInterface;

import com.garrenia.ui.login.DoctorSignUpFragment2;

public class SpecialityCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final DoctorSignUpFragment2 fragment;

    public SpecialityCheckListener(DoctorSignUpFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        fragment.specialityChecked[which] = isChecked;
    }
}
