/*
 * Deletes one prescription on the server with an HTTP DELETE and, on success, posts
 * PrescriptionStatusEvent carrying its id. Any failure posts PrescriptionDeleteFailedEvent and
 * cancels without retry. This includes a non-200 reply, which is first reported and thrown as
 * MyException.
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

import app.common.UserSession;
import app.payload.PrescriptionDeleteFailedEvent;
import app.core.payload.PrescriptionStatusEvent;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class DeletePrescriptionJob extends Job {

	public long prescriptionId = 0;

	public DeletePrescriptionJob(long prescriptionId) {
		super(EditTextUtils.createParams(1000));
		this.prescriptionId = prescriptionId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();

		String token = UserSession.getToken(context);
		Uri.Builder uri = EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/Prescription", "Delete", "accessToken", token);
		// The id becomes the prescriptionId query parameter after the access token.
		// appendLongParam hands back the finished URL string.
		String url = EditTextUtils.appendLongParam(prescriptionId, uri, "prescriptionId");

		LoadBuilder<Builders.Any.B> request = Ion.with(context);
		// prepareCall gets the method, the URL and one header name/value pair. The .get() call
		// blocks this worker thread until a reply or a failure.
		Response<String> response = EditTextUtils.prepareCall(request, "DELETE", url, "Content-Type", "application/json").withResponse().get();

		String contents = response.getResult();
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		// Only the id is posted. The success body is read solely to build the error on a non-200
		// reply.
		EventBus.getDefault().post(new PrescriptionStatusEvent(prescriptionId));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		EventBus.getDefault().post(new PrescriptionDeleteFailedEvent());
		return RetryConstraint.CANCEL;
	}
}
