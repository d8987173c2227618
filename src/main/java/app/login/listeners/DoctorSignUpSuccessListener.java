/*
 * On a successful Google Play services task, stores its String result as the device registration
 * id on the activity's registration. It then queues a CreateDoctorJob that carries that id.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.ui.login.DoctorSignUpActivity;

import app.jobs.CreateDoctorJob;

public final class DoctorSignUpSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
	public final DoctorSignUpActivity activity;

	@Override
	public final void onSuccess(Object object) {
		DoctorSignUpActivity activity = this.activity;
		// A non-String result throws ClassCastException before any job is queued.
		String registrationId = (String) object;
		activity.registration.getDevice().setRegistrationId(registrationId);
		CreateDoctorJob job = new CreateDoctorJob(activity, activity.registration);
		MyApplication.enqueueJob(job);
	}

	public DoctorSignUpSuccessListener(DoctorSignUpActivity activity) {
		super();
		this.activity = activity;
	}
}
