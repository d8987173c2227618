/*
 * Takes the successful result of a Google Play services task in the consent flow and stores it as
 * the device registration id on the fragment's registration. It then queues a RegisterJob, so the
 * registration is sent with that id.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.ui.login.ConsentFragment;

import app.jobs.RegisterJob;
import app.ui.base.BaseActivity;

public final class ConsentSuccessListener implements com.google.android.gms.tasks.OnSuccessListener	{

	public final ConsentFragment.RegisterClickListener consentFragment;

	@Override
	public final void onSuccess(Object object) {

		ConsentFragment.RegisterClickListener consentFragment = this.consentFragment;
		// The task result must be a String; any other type throws ClassCastException here, before
		// anything is queued.
		String trimId = (String) object;
		consentFragment.fragment.registration.getDevice().setRegistrationId(trimId);

		BaseActivity activity = (BaseActivity) consentFragment.fragment.getActivity();
		RegisterJob job = new RegisterJob(activity, consentFragment.fragment.registration);
		MyApplication.enqueueJob(job);
	}

	public ConsentSuccessListener(ConsentFragment.RegisterClickListener consentFragment) {
		super();
		this.consentFragment = consentFragment;
	}
}
