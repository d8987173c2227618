/*
 * When the task fails, it still enqueues a RegisterJob for the activity's registration.
 * Registration then goes ahead without the device registration id that RegisterSuccessListener
 * would set first.
 */
package app.login.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.garrenia.MyApplication;
import com.garrenia.ui.login.RegisterActivity;

import app.jobs.RegisterJob;

public final class RegisterFailureListener
    implements OnFailureListener
{

    public RegisterFailureListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onFailure(Exception exception)
    {
        MyApplication.enqueueJob(new RegisterJob(activity, activity.registration));
    }

    public final RegisterActivity activity;
}
