/*
 * Handles a failed Google Play services task in consent registration by still sending the
 * registration. It queues a RegisterJob built from the consent fragment's activity and
 * registration, and leaves the device's registration id unchanged.
 */
package app.login.listeners;

import com.garrenia.MyApplication;
import com.garrenia.ui.login.ConsentFragment;

import app.jobs.RegisterJob;
import app.ui.base.BaseActivity;

public final class ConsentFailureListener implements com.google.android.gms.tasks.OnFailureListener {
	public final ConsentFragment.RegisterClickListener consentFragment;

	@Override
	public final void onFailure(Exception exception) {
		ConsentFragment.RegisterClickListener consentFragment = this.consentFragment;
		// The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
		BaseActivity baseActivity = (BaseActivity) consentFragment.fragment.getActivity();
		RegisterJob registerJob = new RegisterJob(baseActivity, consentFragment.fragment.registration);
		MyApplication.enqueueJob(registerJob);
	}

	public ConsentFailureListener(ConsentFragment.RegisterClickListener consentFragment) {
		super();
		this.consentFragment = consentFragment;
	}
}
