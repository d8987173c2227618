/*
 * Dismisses the AlertDialog passed to the constructor whenever the view it listens to is clicked.
 */
package app.login.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
