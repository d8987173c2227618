/*
 * Implements MessageDialogFragment.Callback for a DoctorProfileFragment. Its body only keeps the
 * fragment and the View passed to the constructor.
 */
package app.profile.listeners;

import android.view.View;

import com.garrenia.ui.profile.DoctorProfileFragment;

import app.ui.base.MessageDialogFragment;

public class DoctorProfileCallback
    implements MessageDialogFragment.Callback
{

    public DoctorProfileCallback(DoctorProfileFragment doctorprofilefragment, View view)
    {
        fragment = doctorprofilefragment;
        this.view = view;
    }

    public final DoctorProfileFragment fragment;
    public final View view;
}
