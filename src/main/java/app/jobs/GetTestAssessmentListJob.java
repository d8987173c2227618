package app.jobs;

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
import app.payload.TestAssessmentErrorEvent;
import app.ui.base.BaseActivity;
import app.util.text.EditTextUtils;

public class GetTestAssessmentListJob extends BaseApiJob {

	/**
	 * take is the page size and skip is the offset. skip is added last, through buildPagedUrl.
	 */
	public int take = 0, skip = 0;
	public long chatRoomId = 0;

	/**
	 * The argument order is take, skip, chatRoomId. GetGoalsListJob takes the same values in a
	 * different order.
	 */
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
		Uri.Builder uri = EditTextUtils.buildApiUriBuilder("https://api.clinic.example/Api/TestAssessment", "GetTestAssessmentList", "accessToken", token).appendQueryParameter("chatRoomId", String.valueOf(chatRoomId)).appendQueryParameter("take", String.valueOf(take));
		String url = EditTextUtils.buildPagedUrl(skip, uri, "skip");

		e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareCall((e.k.b.u) e.k.b.i_2.d(context), "GET", url, "Content-Type", "application/json")).B()).get();

		// A job cancelled during the request returns without sending any result or error event.
		if(isCancelled()) return;

		String contents = (String) response.b;
		if(response.d.b != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.postError(exc, o.a.a.c_2.b());
			throw exc;
		}

		List<TestAssessment> results = TestAssessment.toList(contents);
		// AssessmentList carries skip with the results, so receivers know which offset this page
		// answers.
		o.a.a.c_2.b().f(new AssessmentList(results, skip));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// Any failure, including a non-200 reply, sends TestAssessmentErrorEvent and cancels
		// without retry.
		o.a.a.c_2.b().f(new TestAssessmentErrorEvent());
		return RetryConstraint.CANCEL;
	}
}
