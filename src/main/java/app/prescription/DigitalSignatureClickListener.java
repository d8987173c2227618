/*
 * Positive-button handler of the dispense prompt on the view-prescription screen. For a
 * prescription that is not digitally signed, it queues a dispense job straight away with an empty
 * credential. For a signed one, it opens a non-cancelable signature dialog. That dialog's cancel
 * button only closes it, and its confirm button passes both the new dialog and the original prompt
 * to SignatureConfirmClickListener.
 */
package app.prescription;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.garrenia.MyApplication;
import com.garrenia.model.SignatureCredential;
import com.garrenia.ui.eprescription.ViewPrescriptionFragment;

import app.jobs.DispenseMedicationJob;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

public final class DigitalSignatureClickListener implements DialogInterface.OnClickListener {
    public final ViewPrescriptionFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!this.fragment.prescription.isDigitallySigned()) {
            MyApplication.enqueueJob(new DispenseMedicationJob((BaseActivity) this.fragment.getActivity(), String.valueOf(this.fragment.prescription.getPrescriptionId()), new SignatureCredential()));
        } else {
            // Ask for the certificate password and optional OTP before dispensing
            View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_digital_signature, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
            builder.setTitle(R.string.digital_signature);
            builder.setView(view);
            builder.setCancelable(false);
            AlertDialog signatureDialog = builder.create();
            // The buttons are looked up after show(), because an AppCompat dialog installs its
            // content views only when shown; an earlier findViewById would return null.
            signatureDialog.show();
            signatureDialog.findViewById(R.id.button_negative).setOnClickListener(new DismissDialogClickListener(signatureDialog));
            signatureDialog.findViewById(R.id.button_positive).setOnClickListener(new SignatureConfirmClickListener(this.fragment, signatureDialog, dialog));
        }
    }

    public DigitalSignatureClickListener(ViewPrescriptionFragment fragment) {
        this.fragment = fragment;
    }
}
