/*
 * Marks a patient goal as complete or not complete with a PUT request that carries both values in
 * the query string and has an empty body. The job takes no activity and extends Job directly. A
 * 200 response posts TimestampFlag with the goal id and the requested state. Any other status is
 * reported and thrown, and shouldReRunOnThrowable then posts DeadlineFlag with the same two values
 * and cancels. Either way the receiver can match the outcome to the goal and state it asked for.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.DeadlineFlag;
import app.payload.TimestampFlag;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class SetPatientGoalJob extends Job {

    public long goalId;
    public boolean isComplete;

    public SetPatientGoalJob(long goalId, boolean isComplete) {
        super(new Params(1000));
        this.goalId = goalId;
        this.isComplete = isComplete;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        String url = EditTextUtils.buildUriBuilder("https://backend.example/Api/PatientGoal", "Set", "accessToken", accessToken)
                .appendQueryParameter("goalId", String.valueOf(goalId))
                .appendQueryParameter("isComplete", String.valueOf(isComplete))
                .toString();

        Builders.Any.B request = Ion.with(ctx).load("PUT", url);
        request.addHeader("Content-Type", "application/json");
        // An empty string body; all data travels in the query parameters.
        request.setStringBody("");

        // No isCancelled check follows, so a job cancelled during the request still posts
        // TimestampFlag on success.
        Response<String> httpResponse = request.asString().withResponse().get();

        String result = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
        EventBus.getDefault().post(new TimestampFlag(goalId, isComplete));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new DeadlineFlag(goalId, isComplete));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
