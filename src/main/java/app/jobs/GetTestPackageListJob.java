package app.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TestPackage;

import java.util.List;

import app.common.UserSession;
import app.payload.TestPackageErrorEvent;
import app.payload.TestPackageList;
import app.ui.base.BaseActivity;
import app.util.text.EditTextUtils;

public class GetTestPackageListJob extends BaseApiJob {

	public GetTestPackageListJob(BaseActivity context) {
		// Params(10) is passed directly here, unlike jobs that go through createParams.
		super(context, new Params(10));
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();
		String url = EditTextUtils.buildApiUrl("https://api.clinic.example/Api/TestAssessment", "GetTestPakageListSelectionByDoctor", "accessToken", UserSession.getToken(context));
		e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareCall((e.k.b.u) e.k.b.i_2.d(context), "GET", url, "Content-Type", "application/json")).B()).get();

		// A job cancelled while waiting returns without any list or error event.
		if(isCancelled()) return;

		String contents = (String) response.b;
		if(response.d.b != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.postError(exc, o.a.a.c_2.b());
			throw exc;
		}

		// The packages are parsed only after a 200. Any other body goes to MyException.parse.
		List<TestPackage> testPackages = TestPackage.toList(contents);
		o.a.a.c_2.b().f(new TestPackageList(testPackages));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// Any throwable sends TestPackageErrorEvent and cancels; nothing is retried.
		o.a.a.c_2.b().f(new TestPackageErrorEvent());
		return RetryConstraint.CANCEL;
	}
}
