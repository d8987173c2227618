/*
 * Opens the log status screen from the fragment's activity, passing the fragment's prescription as
 * JSON under the "Prescription" extra, the same as PrescriptionLogStatusClickListener.
 */
package app.prescription;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.Prescription;
import com.garrenia.ui.eprescription.LogStatusActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionFragment;

public final class ViewLogStatusClickListener implements View.OnClickListener {
    public final ViewPrescriptionFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context = fragment.getActivity();
        // The prescription is read at click time and must be set by then, because toJson is called
        // on it.
        Prescription prescription = fragment.prescription;
        Intent intent = new Intent(context, LogStatusActivity.class);
        intent.putExtra("Prescription", prescription.toJson());
        context.startActivity(intent);
    }

    public ViewLogStatusClickListener(ViewPrescriptionFragment fragment) {
        this.fragment = fragment;
    }
}
