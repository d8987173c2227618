/*
 * Fetches one page of Alpro outlets for the signed-in user and posts it on the default EventBus as
 * an AlproOutletList tagged with the caller's requestId. onRun builds a GET URL from the session
 * token, skip and take, then blocks on the Ion call. If the job was cancelled meanwhile, it stops
 * without posting anything. A non-200 reply is parsed into MyException, reported and thrown, and
 * shouldReRunOnThrowable then cancels the job with no retry and no failure event.
 */
package app.jobs;

import android.content.Context;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.AlproOutlet;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.AlproOutletList;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class FetchAlproOutletsJob extends BaseApiJob {

	/**
	 * skip and take are the paging window sent to the server; each job holds one window, fixed at
	 * construction.
	 */
	public int skip, take;

	/**
	 * Copied into the posted AlproOutletList so a listener can tell which request a page answers.
	 */
	public int requestId;

	public FetchAlproOutletsJob(BaseActivity activity, int skip, int take, int requestId) {
		super(activity, EditTextUtils.createParams(10));

		this.skip = skip;
		this.take = take;
		this.requestId = requestId;
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String token = UserSession.getToken(context);

		String url = EditTextUtils.appendIntParam(
				take,
				EditTextUtils.buildUriBuilder(
						"https://portal.telehealth.example/Api/Corperate",
						"GetAlproOutletListMobile",
						"accessToken",
						token)
						.appendQueryParameter(
								"skip",
								String.valueOf(skip)
						),
				"take");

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

			throw error;
		}

		// An empty or null body posts nothing, so the listener receives no event at all for that
		// requestId.
		if (!TextUtils.isEmpty(bodyStr)) {
			List<AlproOutlet> outletList = AlproOutlet.toList(bodyStr);

			EventBus.getDefault().post(
					new AlproOutletList(requestId, outletList)
			);
		}
	}

	@Override
	public void onAdded() {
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
