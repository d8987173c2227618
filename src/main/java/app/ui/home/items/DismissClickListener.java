/*
 * View click handler that dismisses the AlertDialog passed to its constructor.
 */
package app.ui.home.items;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
