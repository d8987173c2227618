package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.MarkNotificationReadEvent;
import net.async.future.ResponseFuture;
import net.http.HttpClientProvider;
import net.http.HttpRequest;
import net.http.HttpResponse;
import org.greenrobot.eventbus.EventBus;
import util.text.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Tells the server a notification was read and posts the server's boolean answer.
 */
public class MarkNotificationReadJob extends Job {

	public long notificationId;

	public MarkNotificationReadJob(long notificationId) {
		super(EditTextUtils.jobParams(500));

		this.notificationId = notificationId;
	}

	@Override
	public void onAdded() {
		
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String url = EditTextUtils.appendLongParam(
				notificationId,
				EditTextUtils.buildUriBuilder(
						"https://portal.telehealth.example/Api/Notification",
						"read",
						"accessToken",
						UserSession.getToken(context)
				),
				"notificationId");

		HttpRequest request = (HttpRequest) HttpClientProvider.createRequest(context);
		request.open("GET", url);
		request.setHeader("Content-Type", "application/json");

		HttpResponse resp =
				(HttpResponse) ((ResponseFuture) ((HttpRequest.Call) request.createCall())
						.send())
						.get();

		if (isCancelled()) return;

		String bodyStr = (String) resp.body;

		if (resp.status.code != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			throw error;
		}

		// Boolean.valueOf gives true only for a body of "true" in any letter case. Any other body,
		// null included, posts false.
		EventBus.getDefault()
				.post(
						new MarkNotificationReadEvent(Boolean.valueOf(bodyStr))
				);
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		// Any throwable cancels the job without a retry and without a failure event. Only non-200
		// replies are reported, through reportError.
		return RetryConstraint.CANCEL;
	}
}
