/*
 * Deletes a patient goal on the server as a background job and announces the result on the default
 * EventBus. onRun sends a DELETE request with the session token and the goal id, then blocks for
 * the response. On HTTP 200 it posts GoalsHolder; otherwise it parses, reports and throws a
 * MyException. shouldReRunOnThrowable then either posts GoalsPayload and cancels, or schedules a
 * backoff retry.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Goals;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.GoalsHolder;
import app.payload.GoalsPayload;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class DeleteGoalJob extends Job {

    public Goals goal;

    public DeleteGoalJob(Goals goal) {
        super(EditTextUtils.createParams(1000));
        this.goal = goal;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        // goalId is added as a query parameter on top of the Delete path and the accessToken
        // parameter.
        final String url = EditTextUtils.appendLongParam(goal.getGoalId(),
                EditTextUtils.buildUriBuilder("https://service.example/Api/PatientGoal", "Delete", "accessToken", apiKey), "goalId");
        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> getRequest = EditTextUtils.prepareCall(request, "DELETE", url, "Content-Type", "application/json");
        Future<Response<String>> getRep = getRequest.withResponse();
        Response<String> response = getRep.get();

        String jsonString = response.getResult();
        // Only status 200 counts as success. The same goal object, not a server copy, is posted to
        // subscribers.
        if (response.getHeaders().code() == 200) {
            EventBus.getDefault().post(new GoalsHolder(goal));

        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A server error (MyException) or the last allowed run ends the job. In that case the
        // unchanged goal is posted in GoalsPayload instead of GoalsHolder.
        if (throwable instanceof MyException || runCount >= maxRunCount) {
            EventBus.getDefault().post(new GoalsPayload(goal));
            return RetryConstraint.CANCEL;
        }
        // The run count is fixed at 3 and the base at 1000 ms, so every retry gets the same delay
        // inputs.
        return RetryConstraint.createExponentialBackoff(3, 1000);
    }

}
