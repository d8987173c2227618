/*
 * Asks the server to resend an OTP for an email and reports the server's yes-or-no answer. The
 * email and otpCode go in the query of a POST to VerifyPhoneWithOTPResend, with an empty body and
 * no access token. After the reply, a cancelled job stops. A non-200 status is reported and
 * thrown. A body of "true" posts OtpEvent and "false" posts OtpFailedEvent, in any letter case.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.core.payload.OtpEvent;
import app.core.payload.OtpFailedEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class ResendOtpJob extends BaseApiJob {
    public String email, otpCode;

    public ResendOtpJob(BaseActivity activity, String email,String otpCode) {
        super(activity, EditTextUtils.createParams(1000));
        this.email = email;
        this.otpCode = otpCode;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        // appendQueryParameter encodes each value, so an email containing "+" or "@" reaches the
        // server intact.
        Uri.Builder b  = Uri.parse("https://api.telecare.example/api/account")
                .buildUpon()
                .appendPath("VerifyPhoneWithOTPResend")
                .appendQueryParameter("email", email)
                .appendQueryParameter("otpcode", otpCode);

        Builders.Any.B request = Ion.with(ctx).load("POST", b.toString());
        request.setHeader("Content-Type", "application/json");
        request.setStringBody("");
        Response<String> response = request.asString().withResponse().get();

        // A job cancelled during the request posts neither OtpEvent nor OtpFailedEvent.
        if (isCancelled()) return;

        String content = response.getResult();
        int statusCode = response.getHeaders().code();

        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
        // The comparison ignores case, so "TRUE" or "True" also posts OtpEvent; any other 200
        // body, such as a JSON object or an empty string, posts no event at all.
        if (content.equalsIgnoreCase("true")) {
            EventBus.getDefault().post(new OtpEvent());
        } else if (content.equalsIgnoreCase("false")) {
            EventBus.getDefault().post(new OtpFailedEvent());
        }

    }

    /**
     * Errors post OtpFailedEvent, the same event as a "false" reply.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post( new OtpFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }


}
