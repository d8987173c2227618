/*
 * Changes the signed-in user's password with one POST call. onRun builds a JSON body holding the
 * old and new passwords and sends it with the session token in the query. It posts
 * PasswordChangedEvent only on a 200 reply, and a non-200 reply is reported and thrown as
 * MyException. Any throwable that reaches shouldReRunOnThrowable, whether a server error or a
 * network or JSON fault, posts PasswordChangeFailedEvent and cancels, so the request is never
 * retried. Unlike the activity-bound jobs, it extends Job directly and takes no activity.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.PasswordChangeFailedEvent;
import app.payload.PasswordChangedEvent;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class ChangePasswordJob extends Job {

    public String oldPassword;
    public String newPassword;

    public ChangePasswordJob(String oldPassword, String newPassword) {
        super(EditTextUtils.createParams(1000));
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);
        String url = EditTextUtils.buildUrl("https://portal.example/Api/Account", "ChangePassword",
                "accessToken", token);

        JSONObject body = new JSONObject();
        body.put("OldPassword", oldPassword);
        body.put("NewPassword", newPassword);

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.addHeader("Content-Type", "application/json");
        request.setStringBody(body.toString());

        Response<String> response = request.asString().withResponse().get();
        String result = response.getResult();
        // A non-200 status means the body holds a server error; reporting it and then rethrowing
        // makes the queue treat the run as failed instead of posting success.
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        EventBus.getDefault().post(new PasswordChangedEvent());
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new PasswordChangeFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
