package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Goals;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.GoalsHolder;
import app.payload.GoalsPayload;
import e.b.a.a.EditTextUtils;
import e.k.a.o0.s;
import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import o.a.a.EventBus;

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
        final String url = EditTextUtils.addIdParam(goal.getGoalId(),
                EditTextUtils.buildUrl("https://service.example/Api/PatientGoal", "Delete", "accessToken", apiKey), "goalId");
        u request = (u) i_2.d(context);
        request.f = true;
        u.c_2 getRequest = (u.c_2) EditTextUtils.newCall(request, "DELETE", url, "Content-Type", "application/json");
        s getRep = (s) getRequest.B();
        b0 response = (b0) getRep.get();

        String jsonString = (String) response.b;
        // Only 200 confirms the delete; GoalsHolder then carries the deleted goal.
        if (response.d.b == 200) {
            EventBus.getDefault().post(new GoalsHolder(goal));

        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.logError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A MyException comes from a non-200 reply and is not retried; other throwables are
        // retried until runCount reaches maxRunCount.
        if (throwable instanceof MyException || runCount >= maxRunCount) {
            // On giving up, GoalsPayload carries the same goal so subscribers can tell which
            // delete failed.
            EventBus.getDefault().post(new GoalsPayload(goal));
            return RetryConstraint.CANCEL;
        }
        // Exponential backoff from the job queue library with a 1000 ms base.
        return RetryConstraint.createExponentialBackoff(3, 1000);
    }

}
