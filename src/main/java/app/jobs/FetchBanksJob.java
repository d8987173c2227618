/*
 * Loads the bank list with a GET that carries the session token, and posts it as BankList on the
 * default EventBus. After the blocking Ion call, a cancelled job returns without posting. A
 * non-200 reply is parsed into MyException, reported and thrown. Any throw from onRun reaches
 * shouldReRunOnThrowable, which posts BankListFailedEvent and cancels without retrying.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Bank;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.BankList;
import app.core.payload.BankListFailedEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class FetchBanksJob extends BaseApiJob {

	public FetchBanksJob(BaseActivity activity) {
		super(activity, EditTextUtils.createParams(1000));
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl(
				"https://portal.telehealth.example/Api/Transaction",
				"Banks",
				"accessToken", UserSession.getToken(context)
		);

		Response<String> resp =
				EditTextUtils.prepareCall(
						Ion.with(context),
						"GET", url, "Content-Type", "application/json")
						.withResponse()
						.get();

		// Because the check comes after the blocking get, a job cancelled mid-call drops its reply
		// with neither a success nor a failure event.
		if (isCancelled()) return;

		String bodyStr = resp.getResult();

		if (resp.getHeaders().code() != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			// Leads to shouldReRunOnThrowable, so a non-200 reply both reports the parsed error
			// and posts BankListFailedEvent.
			throw error;
		}

		// There is no empty check here, so an empty 200 reply is handed to Bank.toList as it is.
		List<Bank> banks = Bank.toList(bodyStr);

		EventBus.getDefault().post(
				new BankList(banks)
		);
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

		EventBus.getDefault().post(new BankListFailedEvent());

		return RetryConstraint.CANCEL;
	}
}
