/*
 * Dialog button handler that starts the activity's Google Fit sign-in flow, ignoring both the
 * dialog and the button index.
 */
package app.biodata.dialog;

import android.content.DialogInterface;

import com.garrenia.ui.biodata.EditBiodataActivity;

public class ReconnectListener implements DialogInterface.OnClickListener {

    public final EditBiodataActivity activity;

    public ReconnectListener(EditBiodataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startFitSignIn();
    }
}
