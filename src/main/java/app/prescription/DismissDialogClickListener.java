/*
 * Button handler that dismisses the AppCompat dialog it was built with; it serves as the signature
 * dialog's cancel button.
 */
package app.prescription;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
