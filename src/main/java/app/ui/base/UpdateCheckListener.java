/*
 * Handles completion of a task on the splash screen. On success it starts a remote config
 * fetch-and-activate. It then copies the version, update messages and force flag into
 * activity.updateVersion and compares the version with "2.2.1". When an update is needed it shows
 * an update dialog whose buttons and dismissal decide what happens to the splash activity.
 * Otherwise it continues through handleIntent.
 */
package app.ui.base;


import androidx.appcompat.app.AlertDialog;
import com.garrenia.ui.SplashScreenActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.github.g00fy2.versioncompare.Version;

import mm.com.hope.R;

/**
 * Implements the raw OnCompleteListener, so it accepts a completed task of any result type.
 */
public final class UpdateCheckListener implements OnCompleteListener {
    public final SplashScreenActivity activity;

    @Override
	public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Fetches new remote config values and applies them once fetched
            FirebaseRemoteConfig config = activity.remoteConfig;
            // fetchAndActivate is asynchronous and its returned task is ignored, so the reads
            // below use the values active at this moment, not the result of this fetch.
            config.fetchAndActivate();
        }

        // These values are read from remoteConfig even when the fetch failed.
        String version = activity.remoteConfig.getString("app_version");
        activity.updateVersion.setNewerAndroidVersion(version);
        activity.updateVersion.setUpdateMessage(activity.remoteConfig.getString("update_message"));
        activity.updateVersion.setForceUpdateMessage(activity.remoteConfig.getString("force_update_message"));

        // needUpdate is true only when the remote version compares greater than "2.2.1".
        boolean needUpdate = new Version(version).isHigherThan("2.2.1");

        // Reads the "force_update_enabled" flag; a missing or non-boolean value counts as false.
        boolean forceUpdateEnabled = activity.remoteConfig.getBoolean("force_update_enabled");
        activity.updateVersion.setNeedForceUpdate(forceUpdateEnabled);
        activity.updateVersion.setNeedUpdate(needUpdate);

        // Worked case: app_version "2.3" is higher than "2.2.1" and shows the dialog, while
        // "2.2.1" or "2.0" skips to handleIntent.
        if (activity.updateVersion.getNeedUpdate()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            String title = activity.getResources().getString(R.string.app_update_request);
            alertDialogBuilder.setTitle(title);
            // When the force flag is on, the force-update text replaces the normal update text.
            String message = activity.updateVersion.getNeedForceUpdate()
                    ? activity.updateVersion.getForceUpdateMessage()
                    : activity.updateVersion.getUpdateMessage();
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(
                    activity.getResources().getString(R.string.update), new UpdateClickListener(activity));
            // The Cancel button finishes the activity under a forced update and otherwise lets the
            // splash screen continue.
            alertDialogBuilder.setNegativeButton(
                    R.string.cancel, new UpdateDialogClickListener(activity));
            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            // AlertDialog buttons dismiss the dialog after their handler runs, so this finish also
            // follows a click on either button.
            alertDialogBuilder.setOnDismissListener(new FinishOnDismissListener(activity));
            boolean needForceUpdate = activity.updateVersion.getNeedForceUpdate();
            // Cancelable takes the force flag's value: back press or outside touch closes the
            // dialog only when force update is enabled.
            alertDialogBuilder.setCancelable(needForceUpdate);
            alertDialogBuilder.show();
        } else {
            // No newer version, so the splash screen proceeds without a dialog.
            activity.handleIntent();
        }

    }

    public UpdateCheckListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
