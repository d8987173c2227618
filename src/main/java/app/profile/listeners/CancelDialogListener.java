/*
 * Closes the dialog whichever button was pressed, whatever its index.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import com.garrenia.ui.profile.DoctorProfileFragment;

public class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public CancelDialogListener(DoctorProfileFragment doctorprofilefragment)
    {
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
