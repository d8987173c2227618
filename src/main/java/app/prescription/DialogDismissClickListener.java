/*
 * Button handler that dismisses the given dialog; the fragment argument is accepted but not
 * stored.
 */
package app.prescription;

import android.app.AlertDialog;
import android.view.View;

import com.garrenia.ui.eprescription.AddPrescriptionFragment;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AddPrescriptionFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
