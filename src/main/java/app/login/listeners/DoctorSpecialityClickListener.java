/*
 * Builds the speciality field's text from the boxes ticked in a multi-choice dialog;
 * SpecialityCheckListener records those ticks in specialityChecked. The names and ids lists are
 * indexed in step with that array, so index i gives both the label shown and the id collected. The
 * which argument plays no part.
 */
package app.login.listeners;

import app.util.EditTextUtils;

import android.content.DialogInterface;

import com.garrenia.ui.login.DoctorSignUpFragment2;

import java.util.List;

public class DoctorSpecialityClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment2 fragment;
    public final List names;
    public final List ids;

    public DoctorSpecialityClickListener(DoctorSignUpFragment2 fragment, List names, List ids) {
        this.fragment = fragment;
        this.names = names;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = "";

        // names and ids must be at least as long as specialityChecked, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < fragment.specialityChecked.length; i++) {
            if (fragment.specialityChecked[i]) {
                // Separate each name from the one before it.
                if (!text.isEmpty()) {
                    text = EditTextUtils.concat(text, ", ");
                }

                text = EditTextUtils.startUrl(text).append((String) names.get(i)).toString();

                // The id is stored as a String through String.valueOf, whatever element type ids
                // holds.
                fragment.specialityIds.add(String.valueOf(ids.get(i)));
            }
        }

        fragment.mSpeciality.setText(text);
        fragment.mSpeciality.setError(null);

        dialog.dismiss();
    }
}
