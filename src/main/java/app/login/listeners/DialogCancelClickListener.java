package app.login.listeners;

import android.view.View;

/**
 * Closes the dialog without acting on its input.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final b.b.c.h_2 dialog;

    @Override
    public final void onClick(View view) {
        b.b.c.q dialog = this.dialog;
        dialog.dismiss();
    }

    public DialogCancelClickListener(b.b.c.h_2 dialog) {
        this.dialog = dialog;
    }
}
