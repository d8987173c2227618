/*
 * Applies a state picked from a dialog list to CorporateSignUpActivity and starts loading that
 * state's townships. The State at the clicked adapter index gives the id for a FetchTownshipsJob,
 * which is queued only when a network is available. The state and township fields are updated
 * whichever way that check goes.
 */
package app.login.listeners;

import app.util.MiscUtils;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.ui.login.CorporateSignUpActivity;

import app.jobs.FetchTownshipsJob;

public class CorporateStateClickListener implements DialogInterface.OnClickListener {
    public final CorporateSignUpActivity activity;
    public final ArrayAdapter adapter;

    public CorporateStateClickListener(CorporateSignUpActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        State state = (State) adapter.getItem(which);

        CorporateSignUpActivity activity = this.activity;
        int stateId = state.getStateId();
        if (MiscUtils.isNetworkConnected(activity)) {
            FetchTownshipsJob job = new FetchTownshipsJob(stateId);
            MyApplication.enqueueJob(job);
        } else {
            // Without a network no job is queued, and the internet-required snackbar is anchored
            // on the township view.
            View view = activity.mTownship;
            MiscUtils.showInternetRequiredSnackbar(view);
        }
        activity.mTownship.setText("");
        activity.mState.setTag(state);
        activity.mState.setText(state.toString());
        activity.mState.setError(null);

        dialog.dismiss();
    }
}
