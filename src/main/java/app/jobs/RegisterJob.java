/*
 * Posts the registration form as JSON to the account registration endpoint, which takes no access
 * token. On a 200 response the returned user and its access token are saved to the session and
 * AccountCreatedEvent is posted. Otherwise the error body becomes a MyException that is reported
 * and thrown, and shouldReRunOnThrowable then posts AccountCreateFailedEvent.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Registration;
import com.garrenia.model.User;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.core.payload.AccountCreateFailedEvent;
import app.core.payload.AccountCreatedEvent;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class RegisterJob extends BaseApiJob {
    /**
     * Serialised with toJson only when onRun executes, so changes made to it before then are sent.
     */
    public Registration registration;
    public RegisterJob(BaseActivity activity, Registration registration) {
        super(activity, new Params(1000));
        this.registration = registration;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        String url = EditTextUtils.buildUrl("https://backend.example/api/account", "registerv2");
        Builders.Any.B request = Ion.with(ctx).load(url);
        // setHeader replaces any existing Content-Type value rather than adding a second one.
        request.setHeader("Content-Type", "application/json");
        String data = registration.toJson();
        request.setStringBody(data);

        Response<String> httpResponse = request.asString().withResponse().get();

        // A cancellation seen after the response returns before anything is saved. No session is
        // stored and neither event is posted, whatever the server did.
        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();
        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            User user = User.fromJson(result);
            // The user is saved before its token. AccountCreatedEvent is sent only after both are
            // stored, so receivers can already read the new session.
            UserSession.saveUser(ctx, user);
            UserSession.saveToken(ctx, user.getAccessToken());
            EventBus.getDefault().post(new AccountCreatedEvent());
        } else {
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure sends AccountCreateFailedEvent and ends the job with no retry.
        EventBus.getDefault().post(new AccountCreateFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
