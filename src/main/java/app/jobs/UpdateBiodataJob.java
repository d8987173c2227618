/*
 * Saves the patient's edited biodata to the patient API, with the session token in the URL and
 * biodata.toJson() as the body. There is no isCancelled check after the blocking call, so the
 * reply's outcome is reported even for a cancelled job. Every throw from onRun ends in
 * shouldReRunOnThrowable, whether it comes from the call or the status check. That method posts
 * BiodataSaveFailedEvent and cancels the job.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.UpdateBiodata;

import app.common.UserSession;
import app.core.payload.BiodataSaveFailedEvent;
import app.core.payload.BiodataSaveEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Sends the edited biodata as a JSON PUT and posts BiodataSaveEvent on a 200 reply.
 */
public class UpdateBiodataJob extends Job {

	/**
	 * Serialized only when onRun builds the request, so changes made to this object before the job
	 * runs are sent.
	 */
	public UpdateBiodata biodata;

	public UpdateBiodataJob(UpdateBiodata biodata) {
		super(EditTextUtils.createParams(1000));

		this.biodata = biodata;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl(
				"https://portal.telehealth.example/Api/Patient",
				"Update",
				"accessToken", UserSession.getToken(context)
		);

		Builders.Any.B request = Ion.with(context).load("PUT", url);
		request.addHeader("Content-Type", "application/json");
		request.setStringBody(biodata.toJson());

		Response<String> resp =
				request.asString()
						.withResponse()
						.get();

		String bodyStr = resp.getResult();

		if (resp.getHeaders().code() != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			// The throw leads to shouldReRunOnThrowable, so a rejected update both reports the
			// parsed error and posts BiodataSaveFailedEvent.
			throw error;
		}

		// BiodataSaveEvent carries no data; listeners learn only that the server answered 200.
		EventBus.getDefault().post(new BiodataSaveEvent());
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		EventBus.getDefault().post(new BiodataSaveFailedEvent());

		return RetryConstraint.CANCEL;
	}
}
