package app.prescription;

import android.view.View;

import b.b.c.h_2;

/**
 * Closes the given dialog on click. It is used for the signature dialog's negative button.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final h_2 dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    public DismissDialogClickListener(h_2 dialog) {
        this.dialog = dialog;
    }
}
