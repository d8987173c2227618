/*
 * Deletes one remark from a patient goal with an HTTP DELETE, addressed by the remark's goalId and
 * remarkId, and posts RemarkHolder with the same remark on success. Unlike the other jobs here,
 * transient failures are retried. When it gives up, it posts RemarkWrapper with the remark
 * instead.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Remark;

import app.common.UserSession;
import app.payload.RemarkHolder;
import app.payload.RemarkWrapper;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class DeleteRemarkJob extends Job {

	public Remark remark = null;

	public DeleteRemarkJob(Remark remark) {
		super(EditTextUtils.createParams(1000));
		this.remark = remark;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();
		String token = UserSession.getToken(context);
		long goalId = remark.getGoalId();

		Uri.Builder uri = EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/PatientGoal", "DeleteRemark", "accessToken", token).appendQueryParameter("goalId", String.valueOf(goalId));
		String url = EditTextUtils.appendLongParam(remark.getRemarkId(), uri, "remarkId");

		LoadBuilder<Builders.Any.B> request = Ion.with(context);
		Response<String> response = EditTextUtils.prepareCall(request, "DELETE", url, "Content-Type", "application/json").withResponse().get();

		String contents = response.getResult();
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());

			throw exc;
		}

		EventBus.getDefault().post(new RemarkHolder(remark));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

		// A MyException comes from a non-200 reply and is never retried. Any other throwable, such
		// as a network error, is retried while runCount is below maxRunCount, using the library's
		// exponential backoff built from count 3 and a 1000 ms base. Example: a timeout on a first
		// run is retried, while a server rejection posts RemarkWrapper and cancels at once.
		if(!(throwable instanceof MyException) && runCount < maxRunCount) {
			return RetryConstraint.createExponentialBackoff(3, 1000L);
		} else {
			EventBus.getDefault().post(new RemarkWrapper(remark));
			return RetryConstraint.CANCEL;
		}

	}
}
