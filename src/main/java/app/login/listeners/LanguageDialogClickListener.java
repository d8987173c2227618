/*
 * Dismisses the language dialog, stores isLangDialogShow as false and recreates the login
 * activity.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garrenia.ui.login.LoginActivity;

public class LanguageDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LanguageDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // commit is synchronous, so the flag is stored before recreate runs and the new instance
        // reads it.
        pref.edit()
                .putBoolean("isLangDialogShow", false)
                .commit();

        this.activity.recreate();
    }
}
