/*
 * Loads one page of test assessments for a chat room with a GET and posts them as a plain,
 * non-sticky AssessmentList, so only subscribers registered at that moment get it. The job is
 * queued with Params priority 10, and take and skip serve as page size and offset. Cancellation
 * during the request suppresses the post.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TestAssessment;

import java.util.List;

import app.common.UserSession;
import app.payload.AssessmentList;
import app.core.events.AssessmentListFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public class GetTestAssessmentListJob extends BaseApiJob {

	public int take = 0, skip = 0;
	public long chatRoomId = 0;

	public GetTestAssessmentListJob(BaseActivity context, int take, int skip, long chatRoomId) {
		super(context, new Params(10));
		this.take = take;
		this.skip = skip;
		this.chatRoomId = chatRoomId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();

		String token = UserSession.getToken(context);
		Uri.Builder uri = EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/TestAssessment", "GetTestAssessmentList", "accessToken", token).appendQueryParameter("chatRoomId", String.valueOf(chatRoomId)).appendQueryParameter("take", String.valueOf(take));
		// Example: take 10 and skip 0 ask for the first ten rows. The next page would use skip 10
		// with the same take.
		String url = EditTextUtils.appendIntParam(skip, uri, "skip");

		Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url, "Content-Type", "application/json").withResponse().get();

		if(isCancelled()) return;

		String contents = response.getResult();
		// A non-200 body is parsed and passed to reportError before the throw reaches
		// shouldReRunOnThrowable.
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		List<TestAssessment> results = TestAssessment.toList(contents);
		// The event carries skip next to the rows, so a receiver can tell a first page (skip 0)
		// from a later one.
		EventBus.getDefault().post(new AssessmentList(results, skip));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// Any failure, including a non-200 reply, sends AssessmentListFailedEvent and cancels
		// without retry.
		EventBus.getDefault().post(new AssessmentListFailedEvent());
		return RetryConstraint.CANCEL;
	}
}
