package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.OAuthLogin;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.OAuthLoginFailedEvent;
import app.payload.OAuthLoginSucceededEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Exchanges an OAuthLogin for a User and stores it as the current session.
 */
public class OAuthLoginJob extends BaseApiJob {

    public OAuthLogin oauthLogin;

    public OAuthLoginJob(BaseActivity activity, OAuthLogin oauthLogin) {
        super(activity, EditTextUtils.createParams(1000));
        this.oauthLogin = oauthLogin;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        // No accessToken is added to this URL, because this call is what produces the token.
        String url = EditTextUtils.buildUrl("https://portal.example/Api/Account", "LoginOAuth");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.p("Content-Type", "application/json");
        request.b(oauthLogin.toJson());

        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();
        // If the job was cancelled, nothing is saved and no event is posted.
        if (isCancelled()) {
            return;
        }

        String result = (String) response.b;
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        // The user, token and unread-count time are all stored before the success event is posted.
        // Listeners reacting to it therefore find the session already saved.
        User user = User.fromJson(result);
        UserSession.saveUser(ctx, user);
        UserSession.saveToken(ctx, user.getAccessToken());
        UserSession.updateUnreadCountTime(ctx);

        o.a.a.c_2.b().f(new OAuthLoginSucceededEvent());
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts OAuthLoginFailedEvent and cancels without retry.
        o.a.a.c_2.b().f(new OAuthLoginFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
