/*
 * Submit handler of the forgot-password dialog: it checks the typed username or phone number,
 * queues the matching reset job and closes the dialog. The reply comes back as events posted by
 * that job.
 */
package app.login.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import app.util.EditTextUtils;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.MyApplication;

import app.jobs.ForgotPasswordJob;
import app.jobs.ForgotPasswordWithPhoneJob;
import mm.com.hope.R;

public final class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final AppUtils.DialogCallback listener;
    public final TextInputLayout layout;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AppUtils.DialogCallback listener = this.listener;
        TextInputLayout usernameLayout = this.layout;
        AppCompatDialog dialog = this.dialog;

        // A null callback makes the click do nothing at all; here only its presence is checked, it
        // is never called.
        if (listener != null) {
            String input = usernameLayout.getEditText().getText().toString();

            // Reset errors.
            usernameLayout.setError(null);

            boolean cancel = false;

            // The username or phone number is required.
            if (TextUtils.isEmpty(input)) {
                EditTextUtils.showFieldError(view, R.string.error_field_required, usernameLayout);
                cancel = true;
            }

            if (!cancel) {
                // Only digits count as a phone number, so "0912345" picks the phone job. "+95912"
                // goes to the username job, and so does " 0912", because the input is not trimmed.
                boolean containsPhoneNumber = input.matches("[0-9]+");

                if (containsPhoneNumber)//phone number
                {
                    MyApplication.enqueueJob(new ForgotPasswordWithPhoneJob(input));
                } else//username
                {
                    MyApplication.enqueueJob(new ForgotPasswordJob(input));
                }

                // Reached only for non-empty input, so the dialog stays open while the
                // required-field error shows.
                dialog.dismiss();
            }
        }
    }

    public ForgotPasswordSubmitListener(AppUtils.DialogCallback listener, TextInputLayout layout, AlertDialog dialog) {
        this.listener = listener;
        this.layout = layout;
        this.dialog = dialog;
    }
}
