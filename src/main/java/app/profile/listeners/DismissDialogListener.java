/*
 * Dismisses the AlertDialog given at construction on click, so any view, such as a button in a
 * custom layout, can close that dialog.
 */
package app.profile.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener
    implements android.view.View.OnClickListener
{

    public DismissDialogListener(AlertDialog alertdialog)
    {
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    public final AlertDialog dialog;
}
