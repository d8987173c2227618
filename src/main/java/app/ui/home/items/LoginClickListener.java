/*
 * Validates an email and a password from two input fields and, when both pass, queues a
 * ChangePasswordJob, shows an indeterminate please-wait progress dialog on the settings fragment
 * and closes the input dialog. When a check fails, the errors are shown on the fields and the
 * dialog stays open for correction.
 */
package app.ui.home.items;

import androidx.appcompat.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;


import app.jobs.ChangePasswordJob;

import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.MyApplication;
import com.garrenia.ui.home.SettingsFragment;

import mm.com.hope.R;

public final class LoginClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        SettingsFragment fragment = this.fragment;
        TextInputLayout emailLayout = this.emailLayout;
        TextInputLayout passwordLayout = this.passwordLayout;
        AlertDialog dialog = this.dialog;
        final String email = emailLayout.getEditText().getText().toString();
        final String password = passwordLayout.getEditText().getText().toString();
        boolean cancel = false;

        // Old errors are cleared first so a field fixed since the last tap no longer shows its
        // message.
        emailLayout.setError(null);
        passwordLayout.setError(null);

        // Each field is checked on its own, so an empty email and a short password both show
        // errors on one tap.
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(v.getContext().getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            passwordLayout.setError(v.getContext().getString(R.string.error_field_required));
            cancel = true;
        } else if (password.length() < 4) {
            passwordLayout.setError(v.getContext().getString(R.string.error_invalid_password));
            cancel = true;
        }
        if (!cancel) {
            final ChangePasswordJob job = new ChangePasswordJob(email, password);
            MyApplication.enqueueJob(job);
            // Stored in the fragment's progressDialog field rather than a local, so it stays
            // reachable after this listener returns.
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setMessage(fragment.getString(R.string.dialog_please_wait));
            fragment.progressDialog.setIndeterminate(true);
            fragment.progressDialog.show();
            dialog.dismiss();
        }
    }

    public LoginClickListener(SettingsFragment fragment, TextInputLayout emailLayout, TextInputLayout passwordLayout, AlertDialog dialog) {
        this.fragment = fragment;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.dialog = dialog;
    }
}
