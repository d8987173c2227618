package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.VaccinatedUser;

import app.common.UserSession;
import app.payload.VaccinatedUserLabel;
import app.ui.base.BaseActivity;
import net.async.future.ResponseFuture;
import net.http.HttpClientProvider;
import net.http.HttpRequest;
import net.http.HttpResponse;
import org.greenrobot.eventbus.EventBus;
import util.text.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Looks up a vaccinated user by id through a form POST and posts the result as a sticky event.
 */
public class FetchVaccinatedUserJob extends BaseApiJob {
	public String userId;

	public FetchVaccinatedUserJob(BaseActivity activity, int vaccinatedUserId) {
		super(activity, EditTextUtils.jobParams(10));

		// Kept as a string because it is sent as a form field value.
		this.userId = String.valueOf(vaccinatedUserId);
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl(
				"https://portal.telehealth.example/Api/vaccine",
				"GetVaccinatedUserInfo",
				"accessToken", UserSession.getToken(context)
		);

		HttpRequest request = (HttpRequest) HttpClientProvider.createRequest(context);
		request.allowBody = true;
		request.open("POST", url);
		request.addFormField(
				"userProfile_UserId",
				userId
		);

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

		VaccinatedUser vaccinatedUser = VaccinatedUser.fromJson(bodyStr);

		// Sticky, so a subscriber that registers after the reply still receives the last label. It
		// stays until replaced or removed.
		EventBus.getDefault().postSticky(
				new VaccinatedUserLabel(vaccinatedUser, "")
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

		// No retry and no failure event. Non-200 replies are only reported, via reportError.
		return RetryConstraint.CANCEL;
	}
}
