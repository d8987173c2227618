package app.jobs;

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

/**
 * Fetches the current account from Account/View and passes it on as a UserHolder.
 */
public class CheckIsIncomingOnlineJob extends BaseApiJob {
    public CheckIsIncomingOnlineJob(BaseActivity activity) {
        // The tag is this class's own name, so repeated checks share one single-instance slot.
        super(activity, new Params(1000)
                .requireNetwork()
                .singleInstanceBy("CheckIsIncomingOnlineJob"));
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        final String accessToken = UserSession.getToken(ctx);

        String url = e.b.a.a.a_2.t("https://backend.example/Api/Account", "View", "accessToken", accessToken);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.u.c_2 httpCall = (e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url, "Content-Type", "application/json");
        e.k.a.o0.s responseFuture = (e.k.a.o0.s) httpCall.B();
        e.k.b.b0 httpResponse = (e.k.b.b0) responseFuture.get();

        // A job cancelled while waiting posts neither a user nor a failure.
        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;

        // A failed response is only reported while the user is logged in
        if (httpResponse.d.b == HttpURLConnection.HTTP_OK || !UserSession.isLoggedIn(ctx)) {
            // Once the user is logged out, a non-200 error body is also parsed as a User.
            // UserTypeToken supplies the target type.
            User user = (User) b.v.a_2.l().c(result, new UserTypeToken().getType());
            o.a.a.c_2.b().f(new UserHolder(user));
        } else {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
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
        // Every failure sends UserFetchFailed and ends the job with no retry.
        o.a.a.c_2.b().f(new UserFetchFailed());
        return RetryConstraint.CANCEL;
    }
}
