package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.payload.Title;
import e.b.a.a.EditTextUtils;
import e.k.a.o0.s;
import e.k.b.b0;
import e.k.b.i0.d_2;
import e.k.b.i_2;
import e.k.b.u;
import o.a.a.EventBus;

/**
 * Asks the server to resend the OTP for an email; it runs without an access token and without an
 * activity.
 */
public class ResendOtpJob2 extends Job {
    public String email;

    public ResendOtpJob2(String email) {
        super(EditTextUtils.createParams(1000));
        this.email = email;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        final String url = EditTextUtils.buildUrlWithParam("https://service.example/Api/Account",
                "resendotp", "email", email);
        u request = (u) i_2.d(context);
        request.f = true;
        request.m("POST", url);
        request.f("Content-Type", "application/json");
        // The POST carries an empty body; the email travels only in the query string.
        request.b("");
        u.c_2 postRequest = (u.c_2) ((d_2) request).e();
        s rep = (s) postRequest.B();
        b0 response = (b0) rep.get();
        if (isCancelled()) {
            return;
        }

        String jsonString = (String) response.b;
        if (response.d.b == 200) {
            // Title carries the same email the request was made for.
            EventBus.getDefault().post(new Title(email));
        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.logError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Failures are not retried and no failure event is posted.
        return RetryConstraint.CANCEL;
    }

}
