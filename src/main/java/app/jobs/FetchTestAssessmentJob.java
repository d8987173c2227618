package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TestAssessment;

import app.common.UserSession;
import app.payload.AssessmentFailed;
import app.payload.AssessmentHolder;
import app.ui.base.BaseActivity;
import e.b.a.a.EditTextUtils;
import e.k.a.o0.s;
import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import o.a.a.EventBus;

/**
 * Loads a single test assessment by its string id and posts it in an AssessmentHolder.
 */
public class FetchTestAssessmentJob extends BaseApiJob {

    public String testAssessmentId;

    public FetchTestAssessmentJob(BaseActivity activity, String testAssessmentId) {
        super(activity, new Params(10));
        this.testAssessmentId = testAssessmentId;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        // The query name is sent as "testassessmentId" in lower case; Uri.Builder encodes the id
        // value.
        Uri.Builder b = Uri.parse("https://service.example/Api/TestAssessment").buildUpon().appendPath("GetTestAssessmentsById")
                .appendQueryParameter("accessToken", apiKey)
                .appendQueryParameter("testassessmentId", testAssessmentId);
        String url = b.toString();
        u request = (u) i_2.d(context);
        u.c_2 getRequest = (u.c_2) EditTextUtils.newCall(request, "GET", url, "Content-Type", "application/json");
        s rep = (s) getRequest.B();
        b0 response = (b0) rep.get();

        // If the job was cancelled while waiting, nothing is posted.
        if (isCancelled()) {
            return;
        }
        String jsonString = (String) response.b;
        // Any status other than 200 is parsed as a MyException and thrown.
        if (response.d.b == 200) {

            TestAssessment testAssessment = TestAssessment.fromJson(jsonString);
            EventBus.getDefault().post(new AssessmentHolder(testAssessment));

        } else {
            MyException e=MyException.parse(jsonString);
            EditTextUtils.logError(e, EventBus.getDefault());
            throw e;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // AssessmentFailed carries no id. It is posted for every failure, and the job is not
        // retried.
        EventBus.getDefault().post(new AssessmentFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
