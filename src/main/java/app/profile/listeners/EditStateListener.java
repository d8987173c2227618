/*
 * Handles a pick in the state dialog of EditProfileFragment. It asks the fragment to load
 * townships for the chosen state id and blanks the township text. It then stores the State in
 * mState's tag and text, clears its error and dismisses the dialog.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.model.State;
import com.garrenia.ui.profile.EditProfileFragment;

public class EditStateListener
    implements DialogInterface.OnClickListener
{

    public EditStateListener(EditProfileFragment editprofilefragment, ArrayAdapter arrayadapter)
    {
        fragment = editprofilefragment;
        stateAdapter = arrayadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        State state = (State)stateAdapter.getItem(i);
        fragment.loadTownshipsByState(state.getStateId());
        // The township text is blanked because the one shown belonged to the previously chosen
        // state.
        fragment.mTownship.setText("");
        fragment.mState.setTag(state);
        fragment.mState.setText(state.toString());
        fragment.mState.setError(null);
        dialoginterface.dismiss();
    }

    public final EditProfileFragment fragment;
    public final ArrayAdapter stateAdapter;
}
