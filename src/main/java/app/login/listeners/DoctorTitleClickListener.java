/*
 * Puts the title String picked from a dialog list into the doctor sign-up title field as both its
 * tag and its text. It then clears any error on the field and closes the dialog.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.ui.login.DoctorSignUpFragment1;

public class DoctorTitleClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment1 fragment;
    public final ArrayAdapter adapter;

    public DoctorTitleClickListener(DoctorSignUpFragment1 fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String title = (String) adapter.getItem(which);

        fragment.mTitle.setTag(title);
        fragment.mTitle.setText(title);
        fragment.mTitle.setError(null);

        dialog.dismiss();
    }
}
