package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.DeadlineFlag;
import app.payload.TimestampFlag;

import java.net.HttpURLConnection;

/**
 * Extends Job directly. It marks goalId complete or incomplete with a PUT.
 */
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

        String url = e.b.a.a.a_2.x("https://backend.example/Api/PatientGoal", "Set", "accessToken", accessToken)
                .appendQueryParameter("goalId", String.valueOf(goalId))
                .appendQueryParameter("isComplete", String.valueOf(isComplete))
                .toString();

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.f = true;
        request.m("PUT", url);
        request.f("Content-Type", "application/json");
        // The body is empty. goalId and isComplete travel only in the query string.
        request.b("");

        e.k.b.b0 httpResponse = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B()).get();

        // There is no cancellation check, so the reply is handled even after a cancel.
        String result = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
            throw exc;
        }
        // Reached only on a 200 reply.
        o.a.a.c_2.b().f(new TimestampFlag(goalId, isComplete));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The failure event carries the same goalId and isComplete as the request. It is not
        // retried.
        o.a.a.c_2.b().f(new DeadlineFlag(goalId, isComplete));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
