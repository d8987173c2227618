/*
 * Looks up outlets near a map position for one prescription and posts them as OutletGroup, keyed
 * by prescriptionId. A static counter numbers each job as it is constructed, and onRun goes ahead
 * only for the most recently constructed one. Jobs superseded before they start therefore send no
 * request. The request is a GET carrying the token, prescription id, latitude and longitude. A
 * non-200 reply is reported and thrown, and any throw posts OutletsFailedEvent and cancels the
 * job.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.android.gms.maps.model.LatLng;
import com.garrenia.model.MyException;
import com.garrenia.model.Outlet;

import app.common.UserSession;
import app.payload.OutletGroup;
import app.payload.OutletsFailedEvent;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import org.greenrobot.eventbus.EventBus;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FetchOutletsByLocationJob extends Job {

	/**
	 * Sequence number taken from latestRequestCounter at construction and compared with the
	 * counter's current value when the job runs.
	 */
	public int requestSequence;

	public LatLng location;
	public String prescriptionId;

	/**
	 * Shared by every instance in the process and only ever incremented, so its current value
	 * belongs to the newest job.
	 */
	public static AtomicInteger latestRequestCounter = new AtomicInteger();

	public FetchOutletsByLocationJob(String prescriptionId, LatLng location) {
		super(EditTextUtils.createParams(1000));

		this.location = location;
		this.prescriptionId = prescriptionId;

		// Example: jobs A and B are constructed in turn and get 1 and 2; when A runs the counter
		// reads 2, so A returns at once and only B calls the server.
		requestSequence = latestRequestCounter.incrementAndGet();
	}

	@Override
	public void onRun() throws Throwable {
		// Skip this run when a newer job has been created since.
		if (requestSequence != latestRequestCounter.get()) return;

		// The sequence check happens only at the start of onRun. A job that has passed it still
		// posts its result, even if a newer job is created during its call.
		final Context context = getApplicationContext();

		String token = UserSession.getToken(context);
		String prescriptionId = this.prescriptionId;
		LatLng location = this.location;

		String url = Uri.parse("https://portal.telehealth.example/Api/AlproSmart")
				.buildUpon()
				.appendPath("OutletsByLocation")
				.appendQueryParameter("accessToken", token)
				.appendQueryParameter("prescriptionId",
						prescriptionId)
				.appendQueryParameter("latitude",
						String.valueOf(location.latitude))
				.appendQueryParameter("longitude",
						String.valueOf(location.longitude))
				.toString();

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

		List<Outlet> outlets = Outlet.toList(bodyStr);

		EventBus.getDefault()
				.post(
						new OutletGroup(this.prescriptionId, outlets)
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

		// A superseded job returns normally and never reaches this method, so it posts no
		// OutletsFailedEvent.
		EventBus.getDefault().post(new OutletsFailedEvent());

		return RetryConstraint.CANCEL;
	}
}
