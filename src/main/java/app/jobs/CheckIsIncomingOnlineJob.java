/*
 * Fetches the current account's user record with the session token and posts it as a UserHolder.
 * If the job fails, it posts UserFetchFailed instead. The job is keyed with singleInstanceBy, so
 * the queue holds no more than one waiting copy. A non-200 response becomes a reported, thrown
 * MyException only while the user is logged in. shouldReRunOnThrowable then posts UserFetchFailed
 * and cancels without retry.
 */
package app.jobs;

import app.util.MiscUtils;
import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.User;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.UserFetchFailed;
import app.payload.UserHolder;
import app.ui.UserTypeToken;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class CheckIsIncomingOnlineJob extends BaseApiJob {
    public CheckIsIncomingOnlineJob(BaseActivity activity) {
        super(activity, new Params(1000)
                .requireNetwork()
                .singleInstanceBy("CheckIsIncomingOnlineJob"));
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        final String accessToken = UserSession.getToken(ctx);

        String url = EditTextUtils.buildUrl("https://backend.example/Api/Account", "View", "accessToken", accessToken);

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> responseFuture = httpCall.withResponse();
        // Blocks until the response arrives. If the job was cancelled meanwhile, it returns with
        // no event at all.
        Response<String> httpResponse = responseFuture.get();

        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();

        // A failed response is only reported while the user is logged in
        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK || !UserSession.isLoggedIn(ctx)) {
            // When the user is logged out, this branch also runs for error statuses, so an error
            // body is parsed as a User. Gson returns null for an empty body, so a UserHolder
            // receiver can get a null or partly filled user.
            User user = (User) MiscUtils.getGson().fromJson(result, new UserTypeToken().getType());
            EventBus.getDefault().post(new UserHolder(user));
        } else {
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new UserFetchFailed());
        return RetryConstraint.CANCEL;
    }
}
