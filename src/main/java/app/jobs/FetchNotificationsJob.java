/*
 * Fetches a page of notifications and posts it as NotificationList, with the page's takeCount and
 * skip alongside the items. Each run builds a GET from the session token and the paging values,
 * then blocks on the Ion call. It returns silently if the job was cancelled meanwhile. On a
 * non-200 reply it reports and throws the parsed MyException. shouldReRunOnThrowable answers every
 * throw with NotificationListFailedEvent and cancels without retry.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.NotificationItem;

import app.common.UserSession;
import app.payload.NotificationList;
import app.core.payload.NotificationListFailedEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class FetchNotificationsJob extends Job {

	/**
	 * takeCount is the page size and skip the offset; both are sent to the server and echoed back
	 * in the posted event.
	 */
	public int takeCount;
	public int skip;

	public FetchNotificationsJob(int takeCount, int skip) {
		super(EditTextUtils.createParams(500));

		this.takeCount = takeCount;
		this.skip = skip;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		// Here skip goes through appendIntParam and take is appended directly, the reverse of the
		// paged outlet jobs.
		String url = EditTextUtils.appendIntParam(
				skip,
				EditTextUtils.buildUriBuilder(
						"https://portal.telehealth.example/Api/Notification",
						"List",
						"accessToken",
						UserSession.getToken(context))
						.appendQueryParameter(
								"take",
								String.valueOf(takeCount)
						),
				"skip");

		Response<String> resp =
				EditTextUtils.prepareCall(
						Ion.with(context),
						"GET", url, "Content-Type", "application/json")
						.withResponse()
						.get();

		if (isCancelled()) return;

		String bodyStr = resp.getResult();

		if (resp.getHeaders().code() != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			// Throwing leads to shouldReRunOnThrowable, so a non-200 reply both reports the parsed
			// error and posts NotificationListFailedEvent.
			throw error;
		}

		List<NotificationItem> notifications = NotificationItem.toList(bodyStr);

		// Example: new FetchNotificationsJob(20, 40) posts NotificationList(items, 20, 40),
		// letting the receiver place the page at offset 40.
		EventBus.getDefault().post(
				new NotificationList(notifications, takeCount, skip)
		);
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
												  int runCount, int maxRunCount) {

		EventBus.getDefault().post(new NotificationListFailedEvent());

		return RetryConstraint.CANCEL;
	}
}
