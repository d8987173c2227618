/*
 * Fetches the facility list with a GET and posts it as a sticky FacilityList, so screens that
 * subscribe later still get the last list. The URL carries no access token, unlike the other
 * requests here.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Facility;
import com.garrenia.model.MyException;

import java.util.List;

import app.payload.FacilityList;
import app.core.payload.FacilityListFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public class GetFacilityListJob extends BaseApiJob {
	public GetFacilityListJob(BaseActivity context) {
		super(context, EditTextUtils.createParams(10));
	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();
		String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/Facility", "List");
		Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url, "Content-Type", "application/json").withResponse().get();

		// A cancellation during the blocking request drops the reply without posting anything.
		// Returning normally also means shouldReRunOnThrowable is not reached.
		if(isCancelled()) return;

		String contents = response.getResult();
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		// Facility.toList turns the raw body into the list. Each postSticky replaces the
		// FacilityList the bus held before.
		List<Facility> facilities = Facility.toList(contents);
		EventBus.getDefault().postSticky(new FacilityList(facilities));
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// There is no retry. A network failure and a non-200 reply both yield
		// FacilityListFailedEvent.
		EventBus.getDefault().post(new FacilityListFailedEvent());
		return RetryConstraint.CANCEL;
	}

    @Override public void onAdded() {

    }

    @Override public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
