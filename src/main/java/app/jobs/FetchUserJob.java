/*
 * Refreshes a user profile from the account API. When the profile belongs to the signed-in user,
 * it stores it in UserSession and posts ProfileUpdatedEvent. userId defaults to -1, which requests
 * the signed-in user's own profile. The constructor takes no id, so the public field is set
 * afterwards to ask for another user. A missing or non-200 response throws a plain Exception, and
 * shouldReRunOnThrowable turns every throw into RequestErrorEvent and cancels without retry.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.ProfileUpdatedEvent;
import app.payload.RequestErrorEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

public class FetchUserJob extends Job {

	public long userId = -1;

	public FetchUserJob() {
		// Params(10) sets the job's priority directly instead of going through
		// EditTextUtils.createParams.
		super(new Params(10));
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String token = UserSession.getToken(context);
		long userId = this.userId;

		Uri.Builder urlBuilder =
				EditTextUtils.buildUriBuilder(
						"https://portal.telehealth.example/Api/Account",
						"View",
						"accessToken",
						token);

		// A positive id requests another user's profile; otherwise the signed-in user's.
		if (userId > 0) {
			urlBuilder.appendQueryParameter("userId", String.valueOf(userId));
		}

		String url = urlBuilder.toString();

		Builders.Any.B request = Ion.with(context).load(url);
		request.setHeader("Content-Type", "application/json");

		Response<String> resp =
				request.asString()
						.withResponse()
						.get();

		if (isCancelled()) return;

		// The error body is not parsed here, so no MyException is reported; listeners see only
		// RequestErrorEvent.
		if (resp.getHeaders() == null || resp.getHeaders().code() != 200) {
			throw new Exception("Unexpected response status");
		}

		String bodyStr = resp.getResult();
		User user = User.fromJson(bodyStr);

		// Example: userId 0 sends no userId parameter, so the signed-in user's profile comes back.
		// Yet 0 is not below zero, so it is saved only if the current user's id is 0.
		if (this.userId < 0 || UserSession.getCurrentUser(context).getUserId() == userId) {
			UserSession.saveUser(context, user);

			EventBus.getDefault().post(new ProfileUpdatedEvent());
		}
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		EventBus.getDefault().post(new RequestErrorEvent());

		return RetryConstraint.CANCEL;
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}
}
