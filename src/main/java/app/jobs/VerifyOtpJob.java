package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.OTP;

import app.payload.ReservedSlotS;
import app.payload.ReservedSlotT;
import app.ui.base.BaseActivity;

/**
 * Sends the OTP as JSON and reports the server's true/false verdict.
 */
public class VerifyOtpJob extends BaseApiJob {
    public OTP otp;

    public VerifyOtpJob(BaseActivity activity , OTP otp) {
        super(activity, e.b.a.a.a_2.L(1000));
        this.otp = otp;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        String url = "https://api.telecare.example/api/account";
        url = e.b.a.a.a_2.q(url, "VerifyPhoneWithOTP");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.f = true;
        request.m("POST", url);
        request.p("Content-Type", "application/json");
        request.b(otp.toJson());
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();

        // A job cancelled while the request was in flight posts no result.
        if (isCancelled()) return;

        String content = (String) response.b;
        int statusCode = response.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }
        // The body is matched ignoring case. Any body other than "true" or "false" posts no event
        // at all.
        if (content.equalsIgnoreCase("true")) {
            o.a.a.c_2.b().f(new ReservedSlotS());
        } else if (content.equalsIgnoreCase("false")) {
            o.a.a.c_2.b().f(new ReservedSlotT());
        }

    }

    /**
     * Failures post ReservedSlotT, the same event as a "false" verdict, so listeners cannot tell a
     * rejected code from an error.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f( new ReservedSlotT());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }


}
