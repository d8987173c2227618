package app.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Facility;
import com.garrenia.model.MyException;

import java.util.List;

import app.payload.FacilityList;
import app.payload.FacilityListErrorEvent;
import app.ui.base.BaseActivity;
import app.util.text.EditTextUtils;

public class GetFacilityListJob extends BaseApiJob {
	public GetFacilityListJob(BaseActivity context) {
		super(context, EditTextUtils.createParams(10));
	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();
		String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/Facility", "List");
		e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareCall((e.k.b.u) e.k.b.i_2.d(context), "GET", url, "Content-Type", "application/json")).B()).get();

		// If the job was cancelled while waiting on the reply, the response is dropped and neither
		// a list nor an error event is sent.
		if(isCancelled()) return;

		String contents = (String) response.b;
		if(response.d.b != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.postError(exc, o.a.a.c_2.b());
			throw exc;
		}

		// The body is parsed as facilities only after a 200. Any other status goes to
		// MyException.parse instead.
		List<Facility> facilities = Facility.toList(contents);
		o.a.a.c_2.b().i(new FacilityList(facilities));
	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// There is no retry. A network failure and a non-200 reply both yield
		// FacilityListErrorEvent.
		o.a.a.c_2.b().f(new FacilityListErrorEvent());
		return RetryConstraint.CANCEL;
	}

    @Override public void onAdded() {

    }

    @Override public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
