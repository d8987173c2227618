/*
 * Fetches the test package list from the TestAssessment endpoint with the user's access token and
 * posts it as a non-sticky TestPackageList. Any failure posts TestPackageErrorEvent and cancels
 * without retry. A cancellation during the request posts nothing.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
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
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public class GetTestPackageListJob extends BaseApiJob {

	public GetTestPackageListJob(BaseActivity context) {
		// Params(10) sets the job-queue priority to 10, below the 1000 that SendMessageJob passes
		// to Params directly.
		super(context, new Params(10));
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();
		String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/TestAssessment", "GetTestPakageListSelectionByDoctor", "accessToken", UserSession.getToken(context));
		Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url, "Content-Type", "application/json").withResponse().get();

		if(isCancelled()) return;

		String contents = response.getResult();
		// A non-200 reply is parsed into MyException and reported before the throw, and
		// shouldReRunOnThrowable then still posts the error event.
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		List<TestPackage> testPackages = TestPackage.toList(contents);
		EventBus.getDefault().post(new TestPackageList(testPackages));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		EventBus.getDefault().post(new TestPackageErrorEvent());
		return RetryConstraint.CANCEL;
	}
}
