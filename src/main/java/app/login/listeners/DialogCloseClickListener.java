package app.login.listeners;

import android.view.View;

/**
 * Closes the dialog and does nothing else.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final b.b.c.h_2 dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogCloseClickListener(b.b.c.h_2 dialog) {
        this.dialog = dialog;
    }
}
