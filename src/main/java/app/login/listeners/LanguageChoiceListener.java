/*
 * Applies the language picked in a choice dialog: item 0 selects "my", item 1 "en", and any other
 * index changes nothing. setAppLocale saves the code and sets the default locale; its returned
 * context is not used here.
 */
package app.login.listeners;

import android.content.DialogInterface;

import com.garrenia.ui.login.LoginActivity;

public class LanguageChoiceListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LanguageChoiceListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                AppUtils.setAppLocale(this.activity, "my");
                break;
            case 1:
                AppUtils.setAppLocale(this.activity, "en");
                break;
        }
    }
}
