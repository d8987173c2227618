/*
 * When the Google Play services task fails, doctor sign-up still goes ahead. A CreateDoctorJob is
 * queued with the activity's registration, and its device registration id is left unchanged.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.ui.login.DoctorSignUpActivity;

import app.jobs.CreateDoctorJob;

public final class DoctorSignUpFailureListener implements com.google.android.gms.tasks.OnFailureListener {
	public final DoctorSignUpActivity activity;

	@Override
	public final void onFailure(Exception exception) {
		DoctorSignUpActivity activity = this.activity;
		CreateDoctorJob job = new CreateDoctorJob(activity, activity.registration);
		MyApplication.enqueueJob(job);
	}

	public DoctorSignUpFailureListener(DoctorSignUpActivity activity) {
		super();
		this.activity = activity;
	}
}
