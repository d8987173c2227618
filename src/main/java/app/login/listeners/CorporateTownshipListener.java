/*
 * Handles a pick in a township list dialog on CorporateSignUpActivity. It stores the chosen
 * Township as mTownship's tag, shows its toString as the text, clears any earlier error and
 * dismisses the dialog.
 */
package app.login.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.garrenia.model.Township;
import com.garrenia.ui.login.CorporateSignUpActivity;

public class CorporateTownshipListener
    implements DialogInterface.OnClickListener
{

    public CorporateTownshipListener(CorporateSignUpActivity corporatesignupactivity, ArrayAdapter arrayadapter)
    {
        activity = corporatesignupactivity;
        adapter = arrayadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        Township township = (Township)adapter.getItem(i);
        // The tag keeps the Township object itself, while the text keeps only its display string.
        activity.mTownship.setTag(township);
        activity.mTownship.setText(township.toString());
        activity.mTownship.setError(null);
        dialoginterface.dismiss();
    }

    public final CorporateSignUpActivity activity;
    public final ArrayAdapter adapter;
}
