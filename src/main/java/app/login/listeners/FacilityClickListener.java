/*
 * When the facility dialog is confirmed, walks facilityChecked, which FacilityCheckListener fills.
 * For each ticked index i, it adds names.get(i) to the text shown in the facility field and
 * appends ids.get(i), as a String, to facilityIds. The which argument is not used.
 */
package app.login.listeners;

import app.util.EditTextUtils;

import android.content.DialogInterface;

import com.garrenia.ui.login.DoctorSignUpFragment2;

import java.util.List;

public class FacilityClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment2 fragment;
    public final List names;
    public final List ids;

    public FacilityClickListener(DoctorSignUpFragment2 fragment, List names, List ids) {
        this.fragment = fragment;
        this.names = names;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String facilitiesText = "";

        // names and ids must be at least as long as facilityChecked, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < fragment.facilityChecked.length; i++) {
            if (fragment.facilityChecked[i]) {
                // Separate each name from the one before it.
                if (!facilitiesText.isEmpty()) {
                    facilitiesText = EditTextUtils.concat(facilitiesText, ", ");
                }

                facilitiesText = EditTextUtils.startUrl(facilitiesText).append((String) names.get(i)).toString();

                fragment.facilityIds.add(String.valueOf(ids.get(i)));
            }
        }

        fragment.mFacility.setText(facilitiesText);
        fragment.mFacility.setError(null);

        dialog.dismiss();
    }
}
