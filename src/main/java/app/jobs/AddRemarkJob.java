/*
 * Sends one remark for a goal to the server as JSON and reports the outcome on the default
 * EventBus. onRun posts the serialized remark with the session token in the query. On a non-200
 * reply it turns the body into a MyException and throws it, which hands the run to
 * shouldReRunOnThrowable. Success posts the server's copy of the remark as a RemarkRecord tagged
 * with goalId, and a final failure posts TimestampValue for the same goal.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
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
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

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
        String url = EditTextUtils.buildUrl("https://portal.example/Api/PatientGoal", "CreateRemark",
                "accessToken", token);

        Context ctx = getApplicationContext();
        Builders.Any.B request = Ion.with(ctx).load(url);
        request.addHeader("Content-Type", "application/json");
        request.setStringBody(remark.toJson());

        // get() blocks this worker thread until Ion finishes, so the status code and body are both
        // available on the next lines.
        Response<String> response = request.asString().withResponse().get();
        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        // The reply is parsed into a new Remark that shadows the field, so subscribers receive
        // what the server returned rather than the object that was sent.
        Remark remark = Remark.fromJson(result);
        EventBus.getDefault().post(new RemarkRecord(remark, goalId));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        // A MyException is a server-reported error and is not retried; any other throwable is
        // retried until runCount reaches maxRunCount, and both exits post TimestampValue before
        // cancelling.
        if (throwable instanceof MyException || runCount >= maxRunCount) {
            EventBus.getDefault().post(new TimestampValue(goalId));
            constraint = RetryConstraint.CANCEL;
        } else {
            // The first argument is the fixed value 3 rather than runCount, so the delay does not
            // grow from one retry to the next.
            constraint = RetryConstraint.createExponentialBackoff(3, 1000);
        }
        return constraint;
    }
}
