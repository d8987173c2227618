/*
 * Opens the log status screen for the fragment's current prescription. It puts the prescription,
 * serialized to JSON, under the "Prescription" extra and starts the screen from the fragment's
 * activity.
 */
package app.prescription;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrenia.model.Prescription;
import com.garrenia.ui.eprescription.LogStatusActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionFragment;

public final class PrescriptionLogStatusClickListener implements View.OnClickListener {
    public final ViewPrescriptionFragment fragment;

    @Override
    public final void onClick(View view) {
        Context context = fragment.getActivity();
        // The prescription is read at click time, so one loaded after this listener was created is
        // the one used; it must not be null.
        Prescription prescription = fragment.prescription;
        Intent intent = new Intent(context, LogStatusActivity.class);
        intent.putExtra("Prescription", prescription.toJson());
        context.startActivity(intent);
    }

    public PrescriptionLogStatusClickListener(ViewPrescriptionFragment fragment) {
        this.fragment = fragment;
    }
}
