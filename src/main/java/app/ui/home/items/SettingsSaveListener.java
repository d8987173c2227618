/*
 * Dialog button handler that reads the saved session token and, if one exists, queues a LogoutJob
 * with it and shows a please-wait progress dialog on the settings fragment.
 */
package app.ui.home.items;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.common.UserSession;
import app.jobs.LogoutJob;

import com.garrenia.MyApplication;
import com.garrenia.ui.home.SettingsFragment;

import mm.com.hope.R;

public class SettingsSaveListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsSaveListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final String token = UserSession.getToken(fragment.getContext());

        // An empty token means no job is queued and no progress dialog appears, so the click does
        // nothing visible.
        if (!token.isEmpty()) {
            final LogoutJob job = new LogoutJob(token);
            MyApplication.enqueueJob(job);
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setMessage(fragment.getString(R.string.dialog_please_wait));
            fragment.progressDialog.setIndeterminate(true);
            fragment.progressDialog.show();
        }
    }
}
