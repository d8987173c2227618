/*
 * Closes the AlertDialog given at construction when the clicked view is tapped, calling dismiss
 * through its AppCompatDialog supertype.
 */
package app.login.listeners;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
