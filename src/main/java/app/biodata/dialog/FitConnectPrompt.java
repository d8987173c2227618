/*
 * Runnable that first records in default shared preferences that the Google Fit prompt was shown,
 * then shows a dialog built from a custom layout. Skip only closes the dialog, while connect
 * starts Fit sign-in.
 */
package app.biodata.dialog;

import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;


import com.garrenia.ui.biodata.EditBiodataActivity;

import mm.com.hope.R;

public final class FitConnectPrompt implements Runnable {

    public final EditBiodataActivity activity;

    public FitConnectPrompt(EditBiodataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // remember that the prompt has been shown
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("fit_dialog", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.dialog_google_fit);
        builder.setNegativeButton(activity.getResources().getString(R.string.skip), null);
        // ReconnectListener calls startFitSignIn on the activity when this button is pressed.
        builder.setPositiveButton(activity.getResources().getString(R.string.connect_to_fit), new ReconnectListener(activity));
        builder.show();
    }
}
