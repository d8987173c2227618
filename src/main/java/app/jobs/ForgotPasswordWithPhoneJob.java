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
 * Request a password reset for a phone number
 */
public class ForgotPasswordWithPhoneJob extends Job {

    public String phoneNumber;

    public ForgotPasswordWithPhoneJob(String phoneNumber) {
        super(EditTextUtils.createParams(1000));
        this.phoneNumber = phoneNumber;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();

        // No access token is sent, so the request works while signed out.
        String url = EditTextUtils.buildApiUrl("https://api.clinic.example/api/account", "ForgotPasswordWithPhone",
                "phone", phoneNumber);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.m("GET", url);
        request.p("Content-Type", "application/json");

        e.k.b.u.c_2 call = (e.k.b.u.c_2) request.e();

        e.k.a.o0.s future = (e.k.a.o0.s) call.B();

        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        // Cancellation after the response arrives delivers no event at all.
        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        // The server answers "false" when the phone number is not known
        if(response.contains("false")) {
            // Any body containing the substring "false" lands here, giving listeners the same
            // event they get for a network or server error.
            o.a.a.c_2.b().f(new ForgotPasswordFailedEvent());
        }
        else {
            o.a.a.c_2.b().f(new ForgotPasswordSuccessEvent());
        }
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Thrown errors also produce ForgotPasswordFailedEvent, so listeners cannot tell them apart
     * from an unknown number. No retry follows.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        o.a.a.c_2.b().f(new ForgotPasswordFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
