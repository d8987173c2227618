package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Registration;
import com.garrenia.model.User;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.RegistrationFailed;
import app.payload.RegistrationSuccess;

import java.net.HttpURLConnection;

/**
 * Registers an account from registration. On a 200 reply it stores the returned user and access
 * token locally.
 */
public class RegisterJob extends BaseApiJob {
    public Registration registration;
    public RegisterJob(BaseActivity activity, Registration registration) {
        // There is no network requirement, so the job runs at once rather than waiting for a
        // connection.
        super(activity, new Params(1000));
        this.registration = registration;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        String url = e.b.a.a.a_2.q("https://backend.example/api/account", "registerv2");
        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.p("Content-Type", "application/json");
        String data = registration.toJson();
        request.b(data);

        e.k.b.b0 httpResponse = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();

        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;
        if (httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            User user = User.fromJson(result);
            // The user is saved before its token. RegistrationSuccess is sent only after both are
            // stored, so receivers can already read the new session.
            UserSession.saveUser(ctx, user);
            UserSession.saveToken(ctx, user.getAccessToken());
            o.a.a.c_2.b().f(new RegistrationSuccess());
        } else {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
            throw exc;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure sends RegistrationFailed and ends the job with no retry.
        o.a.a.c_2.b().f(new RegistrationFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
