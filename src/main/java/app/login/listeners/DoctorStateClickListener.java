/*
 * Applies a state chosen from a dialog list to the first doctor sign-up fragment and starts
 * loading that state's townships. With a network, it shows the progress dialog and queues a
 * FetchTownshipsJob for the state's id. Without one, it shows an internet-required snackbar on the
 * fragment's view. Either way the township field is emptied, and the new State is shown and
 * stored.
 */
package app.login.listeners;

import app.util.MiscUtils;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.ui.login.DoctorSignUpFragment1;

import app.jobs.FetchTownshipsJob;

public class DoctorStateClickListener implements DialogInterface.OnClickListener {
    public final DoctorSignUpFragment1 fragment;
    public final ArrayAdapter adapter;

    public DoctorStateClickListener(DoctorSignUpFragment1 fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        State state = (State) adapter.getItem(which);

        DoctorSignUpFragment1 fragment = this.fragment;
        int stateId = state.getStateId();
        if (MiscUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.progressDialog.show();
            FetchTownshipsJob job = new FetchTownshipsJob(stateId);
            MyApplication.enqueueJob(job);
        } else {
            View view = fragment.getView();
            MiscUtils.showInternetRequiredSnackbar(view);
        }
        // Both the text and the tag are reset, so no township from the earlier state stays
        // selected.
        fragment.mTownship.setText("");
        fragment.mTownship.setTag(null);

        fragment.mState.setTag(state);
        fragment.mState.setText(state.toString());
        fragment.mState.setError(null);

        dialog.dismiss();
    }
}
