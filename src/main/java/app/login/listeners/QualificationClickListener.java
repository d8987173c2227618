/*
 * When the qualification dialog is confirmed, builds the qualification field's text from every
 * index ticked in qualificationChecked. Names are separated by passing ", " to
 * EditTextUtils.concat, and the matching ids are collected as Strings in qualificationIds. The
 * which argument plays no part.
 */
package app.login.listeners;

import app.util.EditTextUtils;

import android.content.DialogInterface;

import com.garrenia.ui.login.DoctorSignUpFragment2;

import java.util.List;

public class QualificationClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment2 fragment;
    public final List names;
    public final List ids;

    public QualificationClickListener(DoctorSignUpFragment2 fragment, List names, List ids) {
        this.fragment = fragment;
        this.names = names;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = "";

        // names and ids must be at least as long as qualificationChecked, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < fragment.qualificationChecked.length; i++) {
            if (fragment.qualificationChecked[i]) {
                // Separate each name from the one before it.
                if (!text.isEmpty()) {
                    text = EditTextUtils.concat(text, ", ");
                }

                text = EditTextUtils.startUrl(text).append((String) names.get(i)).toString();

                fragment.qualificationIds.add(String.valueOf(ids.get(i)));
            }
        }

        fragment.mQualification.setText(text);
        fragment.mQualification.setError(null);

        dialog.dismiss();
    }
}
