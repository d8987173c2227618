/*
 * Applies a township picked from a dialog list to the doctor sign-up form. The Township at the
 * clicked index becomes the township field's tag and its toString becomes the text. Any error is
 * cleared, and the dialog closes.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.model.Township;
import com.garrenia.ui.login.DoctorSignUpFragment1;

public class DoctorTownshipClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment1 fragment;
    public final ArrayAdapter adapter;

    public DoctorTownshipClickListener(DoctorSignUpFragment1 fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Township township = (Township) adapter.getItem(which);

        fragment.mTownship.setTag(township);
        fragment.mTownship.setText(township.toString());
        fragment.mTownship.setError(null);

        dialog.dismiss();
    }
}
