/*
 * Negative-button handler for the outlet confirmation dialog: it only cancels the dialog, and the
 * listener passed in is not kept.
 */
package app.prescription;

import android.content.DialogInterface;

import com.garrenia.ui.eprescription.SelfCollectionLocationActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(SelfCollectionLocationActivity.OutletListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
