/*
 * Handles a pick in the township dialog of EditProfileFragment. The chosen Township becomes
 * mTownship's tag and its toString the field text; any error on the field is cleared and the
 * dialog is dismissed.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.model.Township;
import com.garrenia.ui.profile.EditProfileFragment;

public class EditTownshipListener
    implements DialogInterface.OnClickListener
{

    public EditTownshipListener(EditProfileFragment editprofilefragment, ArrayAdapter arrayadapter)
    {
        fragment = editprofilefragment;
        townshipAdapter = arrayadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The item at index i must be a Township, or this cast throws ClassCastException.
        Township township = (Township)townshipAdapter.getItem(i);
        fragment.mTownship.setTag(township);
        fragment.mTownship.setText(township.toString());
        fragment.mTownship.setError(null);
        dialoginterface.dismiss();
    }

    public final EditProfileFragment fragment;
    public final ArrayAdapter townshipAdapter;
}
