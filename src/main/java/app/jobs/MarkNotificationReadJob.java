/*
 * Tells the notification API that one notification was read and posts NotificationsReadEvent with
 * the server's boolean reply. The id is added to the token-bearing URL through appendLongParam.
 * The request carries a JSON content type but no body. Non-200 replies are reported and thrown,
 * and shouldReRunOnThrowable then cancels the job with no retry and posts nothing.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.NotificationsReadEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

public class MarkNotificationReadJob extends Job {

	/**
	 * Id of the notification to mark, fixed when the job is created.
	 */
	public long notificationId;

	public MarkNotificationReadJob(long notificationId) {
		super(EditTextUtils.createParams(500));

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

		Builders.Any.B request = Ion.with(context).load(url);
		request.setHeader("Content-Type", "application/json");

		Response<String> resp =
				request.asString()
						.withResponse()
						.get();

		// The request has already been sent by now, so a cancelled job posts no event even though
		// the server may have marked the notification read.
		if (isCancelled()) return;

		String bodyStr = resp.getResult();

		if (resp.getHeaders().code() != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			throw error;
		}

		// Boolean.valueOf gives true only for "true" in any letter case; null, an empty body or
		// any other text gives false. Example: "True" gives true, "1" gives false.
		EventBus.getDefault()
				.post(
						new NotificationsReadEvent(Boolean.valueOf(bodyStr))
				);
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		return RetryConstraint.CANCEL;
	}
}
