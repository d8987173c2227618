/*
 * Dialog button handler that disconnects Google Fit for the last signed-in Google account. It
 * disables Fit through the config client, signs out through FitSignOutTask, and reports through
 * FitDisconnectListener.
 */
package app.biodata.dialog;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.garrenia.ui.biodata.EditBiodataActivity;

@SuppressWarnings("unchecked")
public class FitSignInListener implements DialogInterface.OnClickListener {

    public final EditBiodataActivity activity;

    public FitSignInListener(EditBiodataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // With no signed-in account the click does nothing at all, so no snackbar appears.
        if (account != null) {
            // after the request completes, sign out and then report the result
            Fitness.getConfigClient(activity, account).disableFit()
                    .continueWithTask(new FitSignOutTask(activity)).addOnCompleteListener(activity, new FitDisconnectListener(activity));
        }
    }
}
