/*
 * Opens the forgot-password dialog when the network is connected, or else shows the activity's
 * internet-required snackbar. The dialog comes from a custom layout, cannot be cancelled by back
 * or outside taps, and its own cancel and submit buttons get listeners that receive the created
 * dialog.
 */
package app.login.listeners;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.garrenia.ui.login.LoginActivity;

import app.util.MiscUtils;

import mm.com.hope.R;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        if (MiscUtils.isNetworkConnected(activity)) {
            ForgotPasswordCallback callback = new ForgotPasswordCallback(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated without a parent because the dialog supplies the container.
            View dialogView = inflater.inflate(R.layout.dialog_forgot_password, null);
            TextInputLayout emailLayout = (TextInputLayout) dialogView.findViewById(R.id.input_layout_email);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle(R.string.login_forgot_pw);
            builder.setView(dialogView);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            // Wired after create() because both listeners take the dialog instance.
            dialogView.findViewById(R.id.button_negative).setOnClickListener(new DialogCancelClickListener(dialog));
            dialogView.findViewById(R.id.button_positive).setOnClickListener(new ForgotPasswordSubmitListener(callback, emailLayout, dialog));
            dialog.show();
        } else {
            MiscUtils.showInternetRequiredSnackbar(activity.rootView);
        }
    }
}
