/*
 * When the logout dialog's button is pressed, it ends the user session and clears the shared
 * DataCache. It then starts SplashScreenActivity with a restart-task intent.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.garrenia.ui.SplashScreenActivity;
import com.garrenia.ui.profile.DoctorProfileFragment;

import app.common.DataCache;
import app.common.UserSession;

public class LogoutListener
    implements android.content.DialogInterface.OnClickListener
{

    public LogoutListener(DoctorProfileFragment doctorprofilefragment)
    {
        fragment = doctorprofilefragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        UserSession.logout(fragment.getContext());
        // The cache is cleared together with the session so cached entries do not outlive it.
        DataCache.Holder.INSTANCE.clear();
        // makeRestartActivityTask builds an intent that clears the current task and starts the
        // splash component as its new root. Back therefore cannot return to the screens left
        // behind.
        Intent intent = Intent.makeRestartActivityTask((new Intent(fragment.getContext(), SplashScreenActivity.class)).getComponent());
        fragment.getActivity().startActivity(intent);
    }

    public final DoctorProfileFragment fragment;
}
