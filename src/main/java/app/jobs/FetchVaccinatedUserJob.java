/*
 * Requests information for one vaccinated user through a POST form field and publishes the parsed
 * VaccinatedUser as a sticky VaccinatedUserLabel. The token rides in the URL, while the user id
 * goes in the body as userProfile_UserId. A cancelled job drops the reply. A non-200 reply is
 * parsed into MyException, reported and thrown, and shouldReRunOnThrowable then cancels the job
 * without retry or failure event.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.VaccinatedUser;

import app.common.UserSession;
import app.payload.VaccinatedUserLabel;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

public class FetchVaccinatedUserJob extends BaseApiJob {
	/**
	 * Held as a String because setBodyParameter takes string values; the int is converted once in
	 * the constructor.
	 */
	public String userId;

	public FetchVaccinatedUserJob(BaseActivity activity, int vaccinatedUserId) {
		super(activity, EditTextUtils.createParams(10));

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

		Builders.Any.B request = Ion.with(context).load("POST", url);
		request.setBodyParameter(
				"userProfile_UserId",
				userId
		);

		Response<String> resp =
				request.asString()
						.withResponse()
						.get();

		if (isCancelled()) return;

		String bodyStr = resp.getResult();

		if (resp.getHeaders().code() != HttpURLConnection.HTTP_OK) {
			MyException error = MyException.parse(bodyStr);

			EditTextUtils.reportError(error, EventBus.getDefault());

			throw error;
		}

		VaccinatedUser vaccinatedUser = VaccinatedUser.fromJson(bodyStr);

		// postSticky keeps the latest label in EventBus, so a subscriber that registers after the
		// job finishes still receives it on registration.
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

		return RetryConstraint.CANCEL;
	}
}
