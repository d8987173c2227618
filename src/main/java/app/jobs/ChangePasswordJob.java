package app.jobs;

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

/**
 * Queued job that changes the account password. It extends Job directly and takes no activity.
 */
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
        String url = EditTextUtils.buildRequestUrl("https://portal.example/Api/Account", "ChangePassword",
                "accessToken", token);

        // With org.json, a null password removes its key from the body instead of sending null.
        JSONObject body = new JSONObject();
        body.put("OldPassword", oldPassword);
        body.put("NewPassword", newPassword);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.f("Content-Type", "application/json");
        request.b(body.toString());

        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B()).get();
        String result = (String) response.b;
        // A non-OK result becomes a reported MyException. The success event below is posted only
        // after an OK result.
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        o.a.a.c_2.b().f(new PasswordChangedEvent());
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts PasswordChangeFailedEvent and cancels. Unlike SubmitReviewJob, this
        // job is never retried.
        o.a.a.c_2.b().f(new PasswordChangeFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
