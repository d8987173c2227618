package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.MyApplication;
import com.garrenia.model.Login;
import com.garrenia.model.MyException;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.ErrorHolder;
import app.payload.LoginFailed;
import app.payload.LoginSucceeded;
import app.ui.base.BaseActivity;

/**
 * Logs in with the Login JSON and saves the returned user and access token.
 */
public class LoginJob extends BaseApiJob {

    public Login login;

    public LoginJob(BaseActivity activity, Login login) {
        super(activity, e.b.a.a.a_2.L(1000));
        this.login = login;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        String url = "https://api.telecare.example/api/account";
        url = e.b.a.a.a_2.q(url, "loginv2");

        e.k.b.u httpRequest = (e.k.b.u) e.k.b.i_2.d(ctx);
        httpRequest.m("GET", url);
        httpRequest.p("Content-Type", "application/json");
        httpRequest.b(this.login.toJson());
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) httpRequest.e()).B()).get();

        if (isCancelled()) return;

        String content = (String) response.b;

        int statusCode = response.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            // The parsed error is posted directly here, and LoginFailed then follows from the
            // retry hook, so listeners see both events.
            o.a.a.c_2.b().f( new ErrorHolder(exception));
            int code = exception.getError().getErrorCode();
            // Error code 1005 also queues an OTP resend for the same email, and the login still
            // fails afterwards.
            if (code == 1005) {
                MyApplication.enqueueJob(new ResendOtpJob2(login.getEmail()));
            }
            throw exception;
        }
        User user = User.fromJson(content);
        UserSession.saveUser(ctx, user);
        UserSession.saveAccessToken(ctx, user.getAccessToken());
        // The logged-in mark is written last, after the user and token, so within this method it
        // is never set without them.
        UserSession.markLoggedIn(ctx);

        // Posted only after the session is saved, so listeners that read UserSession see the new
        // user.
        o.a.a.c_2.b().f(new LoginSucceeded());

        b.v.a_2.H(ctx);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f( new LoginFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
