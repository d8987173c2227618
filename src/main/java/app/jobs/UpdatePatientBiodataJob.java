/*
 * Sends an UpdatePatientBiodata as JSON to the UpdatePatient endpoint and publishes a sticky
 * PatientBiodataUpdatedEvent on success. The URL holds the session token, and the body is built
 * from patientBiodata.toJson() at run time. A cancelled job drops the reply after the blocking
 * call. A non-200 reply is parsed, reported and thrown. Failures post the same
 * BiodataSaveFailedEvent as UpdateBiodataJob, so that event alone does not show which of the two
 * jobs failed.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.UpdatePatientBiodata;

import app.common.UserSession;
import app.core.payload.BiodataSaveFailedEvent;
import app.payload.PatientBiodataUpdatedEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

public class UpdatePatientBiodataJob extends Job {

	public UpdatePatientBiodata patientBiodata;

	public UpdatePatientBiodataJob(UpdatePatientBiodata patientBiodata) {
		super(EditTextUtils.createParams(1000));

		this.patientBiodata = patientBiodata;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl(
				"https://portal.telehealth.example/Api/Patient",
				"UpdatePatient",
				"accessToken", UserSession.getToken(context)
		);

		Builders.Any.B request = Ion.with(context).load(url);
		request.addHeader("Content-Type", "application/json");
		// toJson runs here, when the job runs, so the payload reflects the object's state at that
		// moment rather than at construction.
		request.setStringBody(patientBiodata.toJson());

		Response<String> resp =
				request.asString()
						.withResponse()
						.get();

		if (isCancelled()) return;

		String bodyStr = resp.getResult();

		if (resp.getHeaders().code() != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			throw error;
		}

		// Sticky, so a screen that subscribes after the save still learns of it; EventBus keeps
		// holding the event until it is removed or replaced.
		EventBus.getDefault().postSticky(new PatientBiodataUpdatedEvent());
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		// Every failure posts BiodataSaveFailedEvent and cancels the job without retrying.
		EventBus.getDefault().post(new BiodataSaveFailedEvent());

		return RetryConstraint.CANCEL;
	}
}
