package app.jobs;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.PrescriptionDeleteFailedEvent;
import app.payload.PrescriptionDeletedEvent;
import app.util.text.EditTextUtils;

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
		Uri.Builder uri = EditTextUtils.buildApiUriBuilder("https://api.clinic.example/Api/Prescription", "Delete", "accessToken", token);
		// The id is added under the "prescriptionId" query key, after the accessToken parameter.
		String url = EditTextUtils.appendIdParam(prescriptionId, uri, "prescriptionId");

		e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
		// DeleteRemarkJob sets this flag on its DELETE request in the same way.
		request.f = true;
		e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareCall(request, "DELETE", url, "Content-Type", "application/json")).B()).get();

		// There is no cancellation check here, so a finished request always goes on to one of the
		// events below.
		String contents = (String) response.b;
		if(response.d.b != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.postError(exc, o.a.a.c_2.b());
			throw exc;
		}

		// The event carries the deleted id, so receivers can remove exactly that entry.
		o.a.a.c_2.b().f(new PrescriptionDeletedEvent(prescriptionId));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// Any throwable, including a non-200 MyException, sends PrescriptionDeleteFailedEvent and
		// cancels.
		o.a.a.c_2.b().f(new PrescriptionDeleteFailedEvent());
		return RetryConstraint.CANCEL;
	}
}
