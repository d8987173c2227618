/*
 * Fetches one page of on-site entries from the corporate API and posts them as OnSiteList, tagged
 * with the requestId given at construction. The token and paging values go into a GET URL and the
 * Ion call blocks. A cancelled job stops there. A non-200 reply is parsed, reported through
 * EditTextUtils.reportError and thrown. shouldReRunOnThrowable only returns CANCEL, so failures
 * get no retry and post no failure event of their own.
 */
package app.jobs;

import android.content.Context;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.OnSite;

import app.common.UserSession;
import app.payload.OnSiteList;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class FetchOnSitesJob extends BaseApiJob {

	/**
	 * skip is appended as a query parameter directly, while take is passed to appendIntParam
	 * together with its parameter name.
	 */
	public int skip;
	public int take;

	/**
	 * Echoed into OnSiteList so that replies to overlapping requests can be told apart.
	 */
	public int requestId;

	public FetchOnSitesJob(BaseActivity activity, int skip, int take, int requestId) {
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
						"GetOnSiteListMobile",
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

		// An empty body posts nothing, leaving the requester without an event for this requestId.
		if (!TextUtils.isEmpty(bodyStr)) {
			List<OnSite> onSiteList = OnSite.toList(bodyStr);

			EventBus.getDefault().post(
					new OnSiteList(requestId, onSiteList)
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
