package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Bank;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.BankList;
import app.payload.BanksFailedEvent;
import app.ui.base.BaseActivity;
import net.async.future.ResponseFuture;
import net.http.HttpClientProvider;
import net.http.HttpRequest;
import net.http.HttpResponse;
import org.greenrobot.eventbus.EventBus;
import util.text.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Loads the full bank list in one request. It takes no paging or filter arguments.
 */
public class FetchBanksJob extends BaseApiJob {

	public FetchBanksJob(BaseActivity activity) {
		super(activity, EditTextUtils.jobParams(1000));
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl(
				"https://portal.telehealth.example/Api/Transaction",
				"Banks",
				"accessToken", UserSession.getToken(context)
		);

		HttpResponse resp =
				(HttpResponse) ((ResponseFuture) ((HttpRequest.Call) EditTextUtils.prepareCall(
						(HttpRequest) HttpClientProvider.createRequest(context),
						"GET", url, "Content-Type", "application/json"))
						.send())
						.get();

		if (isCancelled()) return;

		String bodyStr = (String) resp.body;

		if (resp.status.code != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			// Leads to shouldReRunOnThrowable, so a non-200 reply both reports the parsed error
			// and posts BanksFailedEvent.
			throw error;
		}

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

		EventBus.getDefault().post(new BanksFailedEvent());

		// Not retried, so callers must enqueue a new job to try again.
		return RetryConstraint.CANCEL;
	}
}
