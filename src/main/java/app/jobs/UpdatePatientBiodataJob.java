package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.UpdatePatientBiodata;

import app.common.UserSession;
import app.payload.PatientBiodataFailedEvent;
import app.payload.PatientBiodataUpdatedEvent;
import net.async.future.ResponseFuture;
import net.http.HttpClientProvider;
import net.http.HttpRequest;
import net.http.HttpResponse;
import net.http.builder.HttpExecutable;
import org.greenrobot.eventbus.EventBus;
import util.text.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Sends patient biodata as JSON and posts a sticky PatientBiodataUpdatedEvent on a 200 reply.
 */
public class UpdatePatientBiodataJob extends Job {

	public UpdatePatientBiodata patientBiodata;

	public UpdatePatientBiodataJob(UpdatePatientBiodata patientBiodata) {
		super(EditTextUtils.jobParams(1000));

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

		HttpRequest request = (HttpRequest) HttpClientProvider.createRequest(context);
		request.open("GET", url);
		request.addHeader("Content-Type", "application/json");
		request.setBody(patientBiodata.toJson());

		HttpResponse resp =
				(HttpResponse) ((ResponseFuture) ((HttpRequest.Call) ((HttpExecutable) request).createCall())
						.send())
						.get();

		// If the job is cancelled during the request, nothing is posted, neither success nor
		// failure.
		if (isCancelled()) return;

		String bodyStr = (String) resp.body;

		if (resp.status.code != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			throw error;
		}

		// Sticky, so a screen opened after the update still sees it. It stays until a subscriber
		// removes it or a later update replaces it.
		EventBus.getDefault().postSticky(new PatientBiodataUpdatedEvent());
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		// Every failure posts PatientBiodataFailedEvent and cancels the job without retrying.
		EventBus.getDefault().post(new PatientBiodataFailedEvent());

		return RetryConstraint.CANCEL;
	}
}
