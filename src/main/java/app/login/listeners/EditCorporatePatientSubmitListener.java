/*
 * Checks the two fields of a dialog on the corporate patient profile screen. Only when both pass
 * does it queue a ChangePasswordJob with their text, show the activity's progress dialog and close
 * the dialog. Each failed check shows an error on the matching TextInputLayout through
 * EditTextUtils.showFieldError and leaves the dialog open, so the input can be corrected and
 * submitted again.
 */
package app.login.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import app.util.EditTextUtils;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.MyApplication;
import com.garrenia.ui.login.EditCorperatePatientProfileActivity;

import app.jobs.ChangePasswordJob;
import mm.com.hope.R;

public final class EditCorporatePatientSubmitListener implements View.OnClickListener {
    public final EditCorperatePatientProfileActivity activity;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {

        EditCorperatePatientProfileActivity self = activity;
        TextInputLayout mEmailView = emailLayout;
        TextInputLayout mPasswordView = passwordLayout;
        AppCompatDialog dialog = this.dialog;

        String email = mEmailView.getEditText().getText().toString();
        String pass1 = mPasswordView.getEditText().getText().toString();

        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // The first field is required.
        int cancel, length;

        if (TextUtils.isEmpty(email)) {
            EditTextUtils.showFieldError(view, R.string.error_field_required, mEmailView);
            cancel = 1;
        } else {
            cancel = 0;
        }
        // The password is required and needs at least 4 characters.
        if (TextUtils.isEmpty(pass1)) {
            EditTextUtils.showFieldError(view, R.string.error_field_required, mPasswordView);
            cancel = 1;
        } else {
            // length is read only here, where the password is known not to be empty. For example,
            // "abc" gives 3 and fails, while "abcd" gives 4 and passes.
            length = pass1.length();

            if (length < 4) {
                EditTextUtils.showFieldError(view, R.string.error_invalid_password, mPasswordView);
                cancel = 1;
            }
        }

        if (cancel == 0) {
            // The first field's text is the first argument to ChangePasswordJob and the password
            // is the second.
            MyApplication.enqueueJob(new ChangePasswordJob(email, pass1));

            self.progressDialog.show();
            dialog.dismiss();
        }
    }

    public EditCorporatePatientSubmitListener(EditCorperatePatientProfileActivity activity, TextInputLayout emailLayout, TextInputLayout passwordLayout, AlertDialog dialog) {
        this.activity = activity;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.dialog = dialog;
    }
}
