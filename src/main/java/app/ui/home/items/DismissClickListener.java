package app.ui.home.items;

import android.view.View;

import b.b.c.h_2;

public final class DismissClickListener implements View.OnClickListener {
    public final h_2 dialog;

    @Override
    public final void onClick(View v) {
        // Closes the dialog this listener was built with, whatever view was tapped.
        dialog.dismiss();
    }

    public DismissClickListener(h_2 dialog) {
        this.dialog = dialog;
    }
}
