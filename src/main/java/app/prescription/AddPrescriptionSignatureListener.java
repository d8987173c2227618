/*
 * Handles the confirm button of the signature dialog on the add-prescription screen. It reads the
 * trimmed password and OTP fields from the dialog and shows a field error when the password is
 * empty. Otherwise it attaches a credential to the fragment's prescription, queues a job that
 * creates the prescription for the fragment's consultation id, closes the dialog and shows the
 * fragment's progress dialog.
 */
package app.prescription;

import app.util.EditTextUtils;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garrenia.MyApplication;
import com.garrenia.model.SignatureCredential;
import com.garrenia.ui.eprescription.AddPrescriptionFragment;

import app.jobs.CreatePrescriptionJob;
import app.ui.base.BaseActivity;

import mm.com.hope.R;

public class AddPrescriptionSignatureListener implements View.OnClickListener {

    public final AddPrescriptionFragment fragment;
    public final AlertDialog dialog;

    public AddPrescriptionSignatureListener(AddPrescriptionFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditText passwordEditText = dialog.findViewById(R.id.passwordEt);
        EditText optEditText = dialog.findViewById(R.id.otpEt);

        String password = EditTextUtils.getTrimmedText(passwordEditText);
        String otp = EditTextUtils.getTrimmedText(optEditText);

        // An empty password only marks the field, so the dialog stays open for another try.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(fragment.getContext().getString(R.string.error_field_required));
        }

        if (!TextUtils.isEmpty(password)) {
            SignatureCredential signature = new SignatureCredential();
            // An OTP that is blank after trimming is stored as null, not as an empty string.
            signature.setoTP(TextUtils.isEmpty(otp) ? null : otp);
            signature.setCertificatePassword(password);
            fragment.prescription.setSignatureCredential(signature);

            MyApplication.enqueueJob(new CreatePrescriptionJob((BaseActivity) fragment.getActivity(), fragment.consultationId, fragment.prescription));

            dialog.dismiss();

            // Progress is shown only after the job has been queued and the dialog has closed.
            fragment.progressDialog.show();
        }
    }
}
