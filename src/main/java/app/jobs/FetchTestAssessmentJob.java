/*
 * Loads one test assessment by its string id and posts it as AssessmentHolder. onRun builds the
 * GET URL with the session token and id, blocks for the response and returns silently if the job
 * was cancelled meanwhile. On HTTP 200 the JSON is parsed and posted. Any other status is parsed
 * into a MyException, reported and thrown, and shouldReRunOnThrowable then ends the job.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TestAssessment;

import app.common.UserSession;
import app.core.events.FetchTestAssessmentFailedEvent;
import app.payload.AssessmentHolder;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class FetchTestAssessmentJob extends BaseApiJob {

    /**
     * Passed as text with no parsing. appendQueryParameter percent-encodes it in the URL.
     */
    public String testAssessmentId;

    public FetchTestAssessmentJob(BaseActivity activity, String testAssessmentId) {
        // Params(10) sets the job priority to 10 directly.
        super(activity, new Params(10));
        this.testAssessmentId = testAssessmentId;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        Uri.Builder b = Uri.parse("https://service.example/Api/TestAssessment").buildUpon().appendPath("GetTestAssessmentsById")
                .appendQueryParameter("accessToken", apiKey)
                .appendQueryParameter("testassessmentId", testAssessmentId);
        String url = b.toString();
        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> getRequest = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> rep = getRequest.withResponse();
        Response<String> response = rep.get();

        // A cancelled job returns without posting a result or a failure event.
        if (isCancelled()) {
            return;
        }
        String jsonString = response.getResult();
        // Only status 200 counts as success; any other code is treated as a server error.
        if (response.getHeaders().code() == 200) {

            TestAssessment testAssessment = TestAssessment.fromJson(jsonString);
            // Subscribers receive the parsed model only; the id that was requested is not included
            // in the event.
            EventBus.getDefault().post(new AssessmentHolder(testAssessment));

        } else {
            MyException e=MyException.parse(jsonString);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // FetchTestAssessmentFailedEvent carries no id. It is posted for every failure, and the job is not
        // retried.
        EventBus.getDefault().post(new FetchTestAssessmentFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
