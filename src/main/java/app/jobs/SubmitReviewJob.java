/*
 * Submits a rating and a comment for a target and posts TimestampWrapper(targetId) when done.
 * onRun sends the JSON body with the token and the target id in the query, blocks for the reply,
 * and throws MyException on a non-200 status. shouldReRunOnThrowable cancels at once on a server
 * error or when runCount reaches maxRunCount. Other failures are retried with backoff. Success and
 * final failure both post the same TimestampWrapper event.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.TimestampWrapper;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class SubmitReviewJob extends Job {

    public long targetId;
    public int rating;
    public String comment;

    public SubmitReviewJob(long targetId, int rating, String comment) {
        super(EditTextUtils.createParams(1000));
        this.targetId = targetId;
        this.rating = rating;
        this.comment = comment;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);
        Uri.Builder apiUri = EditTextUtils.buildUriBuilder("https://portal.example/Api/Review", "Review",
                "accessToken", token);
        // targetId is sent as the userId query parameter, so targetId 15 adds userId=15 after
        // accessToken.
        String url = EditTextUtils.appendLongParam(targetId, apiUri, "userId");

        JSONObject body = new JSONObject();
        body.put("Rating", rating);
        body.put("Comment", comment);

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody(body.toString());

        Response<String> response = request.asString().withResponse().get();
        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        // Because the failure path posts the same event type, a subscriber learns that the
        // submission finished, not whether it succeeded.
        EventBus.getDefault().post(new TimestampWrapper(targetId));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint constraint;
        // Server errors are not retried; other throwables, such as a timeout, are retried until
        // the run limit is reached.
        if (throwable instanceof MyException || runCount >= maxRunCount) {
            EventBus.getDefault().post(new TimestampWrapper(targetId));
            constraint = RetryConstraint.CANCEL;
        } else {
            // The fixed first argument 3 keeps the backoff delay the same for every retry instead
            // of growing with runCount.
            constraint = RetryConstraint.createExponentialBackoff(3, 1000);
        }
        return constraint;
    }
}
