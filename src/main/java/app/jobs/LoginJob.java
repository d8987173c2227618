/*
 * Signs a user in with the credentials held in a Login object and stores the resulting session.
 * onRun sends the Login JSON to the loginv2 endpoint without an access token and waits for the
 * reply. On 200 the body becomes a User, which is saved together with its token before
 * LoginSuccessEvent is posted and the badge is cleared. On any other status the error is posted,
 * error code 1005 also queues ResendOtpJob2 for the login's email, and the thrown exception makes
 * the retry hook post LoginFailedEvent and cancel.
 */
package app.jobs;

import app.util.MiscUtils;
import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.MyApplication;
import com.garrenia.model.Login;
import com.garrenia.model.MyException;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.ErrorHolder;
import app.core.payload.LoginFailedEvent;
import app.core.payload.LoginSuccessEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class LoginJob extends BaseApiJob {

    public Login login;

    public LoginJob(BaseActivity activity, Login login) {
        super(activity, EditTextUtils.createParams(1000));
        this.login = login;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        String url = "https://api.telecare.example/api/account";
        url = EditTextUtils.buildUrl(url, "loginv2");

        Builders.Any.B httpRequest = Ion.with(ctx).load(url);
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setStringBody(this.login.toJson());
        Response<String> response = httpRequest.asString().withResponse().get();

        // A cancelled login discards the reply, so nothing is saved and neither a success nor a
        // failure event is posted.
        if (isCancelled()) return;

        String content = response.getResult();

        int statusCode = response.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            // The parsed error is posted directly here, and LoginFailedEvent then follows from the
            // retry hook, so listeners see both events.
            EventBus.getDefault().post( new ErrorHolder(exception));
            int code = exception.getError().getErrorCode();
            // Error code 1005 is the only case that queues extra work; ResendOtpJob2 is enqueued
            // before the throw, so it stays queued even though this job ends in failure.
            if (code == 1005) {
                MyApplication.enqueueJob(new ResendOtpJob2(login.getEmail()));
            }
            throw exception;
        }
        // The user is parsed from the same body that carries the access token saved two lines
        // below.
        User user = User.fromJson(content);
        UserSession.saveUser(ctx, user);
        UserSession.saveToken(ctx, user.getAccessToken());
        // The token marks the session as logged in; the unread-count time, as in OAuthLoginJob, is
        // written last, after the user and token.
        UserSession.updateUnreadCountTime(ctx);

        // Success is posted only after the user, token and unread-count time are stored, so a
        // listener reacting to it can read the saved session.
        EventBus.getDefault().post(new LoginSuccessEvent());

        // The badge is cleared after the success event has been posted.
        MiscUtils.clearBadge(ctx);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post( new LoginFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
