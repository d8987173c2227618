package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Remark;

import app.payload.RemarkRecord;
import app.payload.TimestampValue;
import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Queued job that creates a remark on goalId and posts the copy the server returns.
 */
public class AddRemarkJob extends BaseApiJob {

    public final long goalId;
    public final Remark remark;

    public AddRemarkJob(BaseActivity activity, long goalId, Remark remark) {
        super(activity, EditTextUtils.createParams(1000));
        this.goalId = goalId;
        this.remark = remark;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String token = UserSession.getToken(getApplicationContext());
        String url = EditTextUtils.buildRequestUrl("https://portal.example/Api/PatientGoal", "CreateRemark",
                "accessToken", token);

        Context ctx = getApplicationContext();
        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.f("Content-Type", "application/json");
        request.b(remark.toJson());

        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B()).get();
        String result = (String) response.b;
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        // This local shadows the remark field. What gets posted is the parsed server reply, not
        // the remark that was sent.
        Remark remark = Remark.fromJson(result);
        o.a.a.c_2.b().f(new RemarkRecord(remark, goalId));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        // Final failure posts TimestampValue(goalId), a different payload type from the
        // RemarkRecord posted on success. Other throwables back off from 1000 ms and retry.
        if (throwable instanceof MyException || runCount >= maxRunCount) {
            o.a.a.c_2.b().f(new TimestampValue(goalId));
            constraint = RetryConstraint.CANCEL;
        } else {
            constraint = RetryConstraint.createExponentialBackoff(3, 1000);
        }
        return constraint;
    }
}
