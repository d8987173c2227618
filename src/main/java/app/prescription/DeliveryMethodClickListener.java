/*
 * Opens the delivery method screen for the prescription shown in a view-prescription fragment. It
 * passes the prescription id as a string under "PrescriptionID" and the file URL under "file_url".
 * It does nothing when the fragment has no prescription.
 */
package app.prescription;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garrenia.ui.eprescription.DeliveryMethodActivity;
import com.garrenia.ui.eprescription.ViewPrescriptionFragment;

public final class DeliveryMethodClickListener implements View.OnClickListener {
    public final ViewPrescriptionFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.prescription != null && !TextUtils.isEmpty(String.valueOf(this.fragment.prescription.getPrescriptionId()))) {
            // The fragment's hosting activity serves as the context for both the intent and the
            // start call.
            Context context = this.fragment.getActivity();
            String presID = String.valueOf(this.fragment.prescription.getPrescriptionId());
            String fileURL = this.fragment.prescription.getFileUrl();
            Intent intent = new Intent(context, DeliveryMethodActivity.class);
            intent.putExtra("PrescriptionID", presID);
            intent.putExtra("file_url", fileURL);
            context.startActivity(intent);
        }
    }

    public DeliveryMethodClickListener(ViewPrescriptionFragment fragment) {
        this.fragment = fragment;
    }
}
