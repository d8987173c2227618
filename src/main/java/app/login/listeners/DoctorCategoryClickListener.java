/*
 * Applies a category picked from a single-choice dialog to the doctor sign-up form. The
 * SignUpInfoCategory at the clicked index is kept as the category field's tag and shown through
 * its toString. Any earlier error is cleared, and the dialog closes.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.model.SignUpInfoCategory;
import com.garrenia.ui.login.DoctorSignUpFragment2;

public class DoctorCategoryClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment2 fragment;
    public final ArrayAdapter adapter;

    public DoctorCategoryClickListener(DoctorSignUpFragment2 fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SignUpInfoCategory category = (SignUpInfoCategory) adapter.getItem(which);

        fragment.mCategory.setTag(category);
        fragment.mCategory.setText(category.toString());
        fragment.mCategory.setError(null);
        dialog.dismiss();
    }
}
