/*
 * Fetches the detail list for one vaccine and publishes it as a sticky VaccineList. The vaccine id
 * is sent as the VaccineGeneral_Id form field of a POST whose URL carries the session token. After
 * the blocking call, a cancelled job returns without posting. A non-200 reply is parsed, reported
 * and thrown, and the job is then cancelled with no retry and no failure event.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Vaccine;

import app.common.UserSession;
import app.payload.VaccineList;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class FetchVaccineDetailsJob extends BaseApiJob {
	public String vaccineId;

	public FetchVaccineDetailsJob(BaseActivity activity, int vaccineId) {
		super(activity, EditTextUtils.createParams(10));

		// The int id is stored as text once, ready for setBodyParameter.
		this.vaccineId = String.valueOf(vaccineId);
	}

	@Override
	public void onRun() throws Throwable {
		final Context context = getApplicationContext();
		
		String url = EditTextUtils.buildUrl(
				"https://portal.telehealth.example/Api/vaccine",
				"GetVaccineDetailList",
				"accessToken", UserSession.getToken(context)
		);

		Builders.Any.B request = Ion.with(context).load("POST", url);
		request.setBodyParameter(
				"VaccineGeneral_Id",
				vaccineId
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

		// The body is parsed with no empty check, so an empty 200 reply goes straight to
		// Vaccine.toList.
		List<Vaccine> vaccines = Vaccine.toList(bodyStr);

		// Being sticky, each new VaccineList replaces the one EventBus holds, and late subscribers
		// receive the most recent list.
		EventBus.getDefault().postSticky(
				new VaccineList(vaccines)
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
