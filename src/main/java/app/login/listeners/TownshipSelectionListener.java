/*
 * Handles a pick in the township dialog of RegisterFragment. It puts the Township into mTownship's
 * tag, shows its toString as the text, clears any earlier error on the field and dismisses the
 * dialog.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.model.Township;
import com.garrenia.ui.login.RegisterFragment;

public class TownshipSelectionListener
    implements DialogInterface.OnClickListener
{

    public TownshipSelectionListener(RegisterFragment fragment, ArrayAdapter arrayadapter)
    {
        registerFragment = fragment;
        townshipAdapter = arrayadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The item at index i must be a Township, or this cast throws ClassCastException.
        Township township = (Township)townshipAdapter.getItem(i);
        registerFragment.mTownship.setTag(township);
        registerFragment.mTownship.setText(township.toString());
        registerFragment.mTownship.setError(null);
        dialoginterface.dismiss();
    }

    public final RegisterFragment registerFragment;
    public final ArrayAdapter townshipAdapter;
}
