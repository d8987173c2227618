/*
 * Handles a pick in the state dialog of RegisterFragment. With a network, it shows the progress
 * dialog and enqueues a township fetch for the chosen state id; without one, it shows an
 * internet-required snackbar. Either way it clears the chosen township, stores the State as
 * mState's tag and text, clears its error and dismisses the dialog.
 */
package app.login.listeners;

import app.util.MiscUtils;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.MyApplication;
import com.garrenia.model.State;
import com.garrenia.ui.login.RegisterFragment;

import app.jobs.FetchTownshipsJob;

public class StateSelectionListener
    implements DialogInterface.OnClickListener
{

    public StateSelectionListener(RegisterFragment fragment, ArrayAdapter arrayadapter)
    {
        registerFragment = fragment;
        stateAdapter = arrayadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The adapter's items must be State objects, or this cast fails.
        State state = (State)stateAdapter.getItem(i);
        int stateId = state.getStateId();
        if (MiscUtils.isNetworkConnected(registerFragment.getActivity()))
        {
            registerFragment.progressDialog.show();
            MyApplication.enqueueJob(new FetchTownshipsJob(stateId));
        } else
        {
            MiscUtils.showInternetRequiredSnackbar(registerFragment.getView());
        }
        // The old township belongs to the previous state, so its text and tag are both cleared.
        // This also happens offline, which leaves no township chosen.
        registerFragment.mTownship.setText("");
        registerFragment.mTownship.setTag(null);
        registerFragment.mState.setTag(state);
        registerFragment.mState.setText(state.toString());
        registerFragment.mState.setError(null);
        dialoginterface.dismiss();
    }

    public final RegisterFragment registerFragment;
    public final ArrayAdapter stateAdapter;
}
