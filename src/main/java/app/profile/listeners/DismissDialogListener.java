package app.profile.listeners;

import android.view.View;

/**
 * Closes the given dialog on any click of the view it is set on.
 */
public final class DismissDialogListener
    implements android.view.View.OnClickListener
{

    public DismissDialogListener(b.b.c.h_2 alertdialog)
    {
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    public final b.b.c.h_2 dialog;
}
