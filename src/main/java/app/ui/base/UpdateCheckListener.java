package app.ui.base;


import androidx.appcompat.app.AlertDialog;
import com.garrenia.ui.SplashScreenActivity;

import e.d.a.m_2;
import e.i.a.c.r.k_2;
import e.i.c.x.g_2;

import mm.com.hope.R;

/**
 * Runs when the remote-config task completes. It decides whether an update prompt is needed before
 * the app continues past the splash screen.
 */
public final class UpdateCheckListener implements e.i.a.c.r.e_2 {
    public final SplashScreenActivity activity;

    @Override
	public final void onComplete(k_2 task) {
        if (task.r()) {
            // Fetches new remote config values and applies them once fetched
            g_2 config = activity.remoteConfig;
            e.i.c.x.q.k_2 handler = config.f;
            long interval = handler.g.a.getLong("minimum_fetch_interval_in_seconds", e.i.c.x.q.k_2.i);
            handler.e_4.b().l(handler.c, new e.i.c.x.q.g_2(handler, interval))
                    .s(e.i.c.x.d_2.a).t(config.b, new e.i.c.x.b_2(config));
        }

        // These values are read from remoteConfig even when task.r() is false.
        String version = activity.remoteConfig.a("app_version");
        activity.updateVersion.setNewerAndroidVersion(version);
        activity.updateVersion.setUpdateMessage(activity.remoteConfig.a("update_message"));
        activity.updateVersion.setForceUpdateMessage(activity.remoteConfig.a("force_update_message"));

        e.g.a.a_2 newerVersion = new e.g.a.a_2(version);
        e.g.a.a_2 oldVersion = new e.g.a.a_2("2.2.1");
        // needUpdate is true only when the remote version compares greater than "2.2.1". Field b
        // decides first, and c breaks a tie only when b compares equal.
        int result = m_2.e(newerVersion.b, oldVersion.b);
        boolean needUpdate = result != 0 ? result > 0 : m_2.f(newerVersion.c, oldVersion.c) > 0;

        // Reads the "force_update_enabled" flag, trying a second source when the first has no boolean value
        boolean forceUpdateEnabled = true;
        e.i.c.x.q.m_2 parameterHandler = activity.remoteConfig.g;
        String value = e.i.c.x.q.m_2.c(parameterHandler.c, "force_update_enabled");
        readFlag: {
            if (value != null) {
                if (e.i.c.x.q.m_2.e_4.matcher(value).matches()) {
                    parameterHandler.a("force_update_enabled", e.i.c.x.q.m_2.b(parameterHandler.c));
                    break readFlag;
                }
                if (e.i.c.x.q.m_2.f.matcher(value).matches()) {
                    parameterHandler.a("force_update_enabled", e.i.c.x.q.m_2.b(parameterHandler.c));
                    forceUpdateEnabled = false;
                    break readFlag;
                }
            }
            String fallbackValue = e.i.c.x.q.m_2.c(parameterHandler.d, "force_update_enabled");
            if (fallbackValue != null) {
                // In the second source, only an e_4 match keeps the flag true. Any other value,
                // including one matching neither pattern, turns it off.
                if (!e.i.c.x.q.m_2.e_4.matcher(fallbackValue).matches()) {
                    if (!e.i.c.x.q.m_2.f.matcher(fallbackValue).matches()) {
                        String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                                "force_update_enabled");
                    }
                    forceUpdateEnabled = false;
                }
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", "force_update_enabled");
                forceUpdateEnabled = false;
            }
        }
        activity.updateVersion.setNeedForceUpdate(forceUpdateEnabled);
        activity.updateVersion.setNeedUpdate(needUpdate);

        // With no update needed, the app goes straight on to handleIntent. Otherwise that is left
        // to the dialog's buttons.
        if (activity.updateVersion.getNeedUpdate()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            String title = activity.getResources().getString(R.string.app_update_request);
            alertDialogBuilder.setTitle(title);
            String message = activity.updateVersion.getNeedForceUpdate()
                    ? activity.updateVersion.getForceUpdateMessage()
                    : activity.updateVersion.getUpdateMessage();
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(
                    activity.getResources().getString(R.string.update), new UpdateClickListener(activity));
            alertDialogBuilder.setNegativeButton(
                    R.string.cancel, new UpdateDialogClickListener(activity));
            alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            // Dismissing the prompt finishes the splash screen, so the app continues only through
            // handleIntent from a button.
            alertDialogBuilder.setOnDismissListener(new FinishOnDismissListener(activity));
            boolean needForceUpdate = activity.updateVersion.getNeedForceUpdate();
            alertDialogBuilder.setCancelable(needForceUpdate);
            alertDialogBuilder.show();
        } else {
            activity.handleIntent();
        }

    }

    public UpdateCheckListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
}
