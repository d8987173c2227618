package app.ui.base;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garrenia.ui.SplashScreenActivity;

/**
 * Handles the update button of the update prompt: opens this app's page in the store app, or in
 * the browser when no store app is installed.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashScreenActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public UpdateClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
