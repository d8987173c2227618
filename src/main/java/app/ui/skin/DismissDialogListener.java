/*
 * Dialog button handler that only dismisses the dialog that delivered the click.
 */
package app.ui.skin;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since the handler keeps no state of its own.
     */
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
