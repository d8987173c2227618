package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.payload.ForgotPasswordFailedEvent;
import app.payload.ForgotPasswordSuccessEvent;

import e.b.a.a.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Request a password reset for an e-mail address
 */
public class ForgotPasswordJob extends Job {

    /**
     * Extends Job directly and sends no access token, so it can run before anyone is signed in.
     */
    public String email;

    public ForgotPasswordJob(String email) {
        super(EditTextUtils.createParams(1000));
        this.email = email;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();

        String url = EditTextUtils.buildApiUrl("https://api.clinic.example/Api/Account", "ForgotPassword", "email",
                email);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.m("GET", url);
        request.p("Content-Type", "application/json");

        e.k.b.u.c_2 call = (e.k.b.u.c_2) request.e();

        e.k.a.o0.s future = (e.k.a.o0.s) call.B();

        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        // If the job is cancelled while waiting, the result is dropped and neither success nor
        // failure is posted.
        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        // Success depends only on the 200 status; the body is not inspected.
        o.a.a.c_2.b().f(new ForgotPasswordSuccessEvent());
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Every error, reported or not, ends as one ForgotPasswordFailedEvent with no retry.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        o.a.a.c_2.b().f(new ForgotPasswordFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
