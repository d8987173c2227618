package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.payload.ReservedSlotS;
import app.payload.ReservedSlotT;
import app.ui.base.BaseActivity;

/**
 * Asks the server to resend the OTP for an email. Both values travel in the query string and the
 * body is empty.
 */
public class ResendOtpJob extends BaseApiJob {
    public String email, otpCode;

    public ResendOtpJob(BaseActivity activity, String email,String otpCode) {
        super(activity, e.b.a.a.a_2.L(1000));
        this.email = email;
        this.otpCode = otpCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        // appendQueryParameter encodes the values, so characters such as '+' or '@' in the email
        // are sent escaped.
        Uri.Builder b  = Uri.parse("https://api.telecare.example/api/account")
                .buildUpon()
                .appendPath("VerifyPhoneWithOTPResend")
                .appendQueryParameter("email", email)
                .appendQueryParameter("otpcode", otpCode);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.f = true;
        request.m("POST", b.toString());
        request.p("Content-Type", "application/json");
        request.b("");
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();

        // A job cancelled once the reply is in posts nothing.
        if (isCancelled()) return;

        String content = (String) response.b;
        int statusCode = response.d.b;

        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }
        // Only "true" or "false", in any letter case, post an event. Any other body posts none.
        if (content.equalsIgnoreCase("true")) {
            o.a.a.c_2.b().f(new ReservedSlotS());
        } else if (content.equalsIgnoreCase("false")) {
            o.a.a.c_2.b().f(new ReservedSlotT());
        }

    }

    /**
     * Errors post ReservedSlotT, the same event as a "false" reply.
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
