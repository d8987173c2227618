/*
 * Confirm button of the signature dialog on the view-prescription screen. It reads the trimmed
 * certificate password and OTP and marks the password field when it is empty. Otherwise it stores
 * a credential on the prescription and queues a dispense job with the prescription id as a string
 * and that credential. It then closes both the signature dialog and the prompt that opened it.
 */
package app.prescription;

import androidx.appcompat.app.AlertDialog;
import app.util.EditTextUtils;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garrenia.MyApplication;
import com.garrenia.model.SignatureCredential;
import com.garrenia.ui.eprescription.ViewPrescriptionFragment;

import app.jobs.DispenseMedicationJob;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

public final class SignatureConfirmClickListener implements View.OnClickListener {
    public final ViewPrescriptionFragment fragment;
    public final AlertDialog dialog;
    /**
     * The dispense prompt that led to this dialog; it is dismissed together with the signature
     * dialog after a valid submit.
     */
    public final DialogInterface dialogInterface;

    @Override
    public final void onClick(View it) {
        EditText passwordEditText = (EditText) this.dialog.findViewById(R.id.passwordEt);
        EditText optEditText = (EditText) this.dialog.findViewById(R.id.otpEt);
        String password = EditTextUtils.getTrimmedText(passwordEditText);
        String otp = EditTextUtils.getTrimmedText(optEditText);
        // With an empty password nothing is sent, and both dialogs stay open for another try.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(this.fragment.getContext().getString(R.string.error_field_required));
        }

        if (!TextUtils.isEmpty(password)) {
            SignatureCredential signature = new SignatureCredential();
            // An OTP left blank is stored as null rather than as an empty string.
            signature.setoTP(TextUtils.isEmpty(otp) ? null : otp);
            signature.setCertificatePassword(password);
            this.fragment.prescription.setSignatureCredential(signature);
            MyApplication.enqueueJob(new DispenseMedicationJob((BaseActivity) this.fragment.getActivity(), String.valueOf(this.fragment.prescription.getPrescriptionId()), signature));
            this.dialog.dismiss();
            this.dialogInterface.dismiss();
        }
    }

    public SignatureConfirmClickListener(ViewPrescriptionFragment fragment, AlertDialog dialog, DialogInterface dialogInterface) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
    }
}
