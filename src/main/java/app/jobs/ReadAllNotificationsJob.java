/*
 * Marks all of the signed-in user's notifications as read on the server and posts
 * NotificationsReadEvent carrying the server's boolean answer. The request passes the access token
 * as a query value, blocks on Ion, and throws a reported MyException on any non-200 reply.
 * shouldReRunOnThrowable cancels without posting. A failure therefore produces no event from this
 * class beyond whatever EditTextUtils.reportError does with a non-200 error.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.NotificationsReadEvent;

import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

/**
 * Read all notifications
 */
public class ReadAllNotificationsJob extends Job {

    public ReadAllNotificationsJob() {
        // Takes no arguments; each instance sends the same request for whatever token is current
        // when it runs.
        super(EditTextUtils.createParams(500));
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/Notification", "readall",
                "accessToken", token);

        Builders.Any.B request = Ion.with(context).load(url);
        request.setHeader("Content-Type", "application/json");

        ResponseFuture<String> call = request.asString();

        Future<Response<String>> future = call.withResponse();

        Response<String> httpResponse = future.get();

        // A cancelled job returns before posting.
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // Boolean.valueOf is true only for the text "true" in any letter case; a body such as 1,
        // "true" in quotes, or null yields false.
        EventBus.getDefault().post(new NotificationsReadEvent(Boolean.valueOf(response)));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                            int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
