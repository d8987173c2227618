/*
 * When the task succeeds, its result is stored as the device registration id in the activity's
 * registration. A RegisterJob is then enqueued with that registration.
 */
package app.login.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.garrenia.MyApplication;
import com.garrenia.ui.login.RegisterActivity;

import app.jobs.RegisterJob;

public final class RegisterSuccessListener
    implements OnSuccessListener
{

    public RegisterSuccessListener(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        RegisterActivity registeractivity = activity;
        // The task result must be a String, or this cast throws ClassCastException.
        obj = (String)obj;
        // The id is set before enqueueing so the job receives the registration object with the id
        // already filled in.
        registeractivity.registration.getDevice().setRegistrationId(((String) (obj)));
        MyApplication.enqueueJob(new RegisterJob(registeractivity, registeractivity.registration));
    }

    public final RegisterActivity activity;
}
