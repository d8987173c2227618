/*
 * Last step of the Fit disconnect chain. Whether the task succeeded or failed, it shows a snackbar
 * saying Google Fit was disconnected, with a RECONNECT action that restarts Fit sign-in on the
 * activity.
 */
package app.biodata.dialog;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.garrenia.ui.biodata.EditBiodataActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import mm.com.hope.R;

public class FitDisconnectListener implements OnCompleteListener<Void> {

    public final EditBiodataActivity activity;

    public FitDisconnectListener(EditBiodataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> ignored) {
        // The snackbar anchors on the view of the fragment in R.id.container, and when that
        // fragment has no view nothing is shown.
        View baseView = activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)
                .getView();
        if (baseView == null) return;

        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(
                baseView,
                "Google Fit Disconnected",
                0);
        snackbar.setAction("RECONNECT", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startFitSignIn();
            }
        });
        snackbar.show();
    }
}
