package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.UpdateBiodata;

import app.common.UserSession;
import app.payload.BiodataUpdateFailedEvent;
import app.payload.BiodataUpdatedEvent;
import net.async.future.ResponseFuture;
import net.http.HttpClientProvider;
import net.http.HttpRequest;
import net.http.HttpResponse;
import net.http.builder.HttpExecutable;
import org.greenrobot.eventbus.EventBus;
import util.text.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Sends the edited biodata as a JSON PUT and posts BiodataUpdatedEvent on a 200 reply.
 */
public class UpdateBiodataJob extends Job {

	public UpdateBiodata biodata;

	public UpdateBiodataJob(UpdateBiodata biodata) {
		super(EditTextUtils.jobParams(1000));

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

		HttpRequest request = (HttpRequest) HttpClientProvider.createRequest(context);
		request.allowBody = true;
		request.open("PUT", url);
		request.addHeader("Content-Type", "application/json");
		request.setBody(biodata.toJson());

		HttpResponse resp =
				(HttpResponse) ((ResponseFuture) ((HttpRequest.Call) ((HttpExecutable) request).createCall())
						.send())
						.get();

		String bodyStr = (String) resp.body;

		if (resp.status.code != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			// The throw leads to shouldReRunOnThrowable, so a rejected update both reports the
			// parsed error and posts BiodataUpdateFailedEvent.
			throw error;
		}

		EventBus.getDefault().post(new BiodataUpdatedEvent());
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		EventBus.getDefault().post(new BiodataUpdateFailedEvent());

		// Not retried, so the queue never resends a failed update; a new job has to be added.
		return RetryConstraint.CANCEL;
	}
}
