/*
 * Submits an OTP object to the server for checking and posts the verdict. The OTP is serialized to
 * JSON and sent by POST to VerifyPhoneWithOTP without an access token, and the job waits for the
 * reply. A cancelled job stops there. A non-200 status is reported and thrown, ending in
 * OtpFailedEvent through the retry hook. A 200 body of "true" or "false", in any letter case, maps
 * to OtpEvent or OtpFailedEvent, and other bodies post nothing.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.OTP;

import app.core.payload.OtpEvent;
import app.core.payload.OtpFailedEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class VerifyOtpJob extends BaseApiJob {
    public OTP otp;

    public VerifyOtpJob(BaseActivity activity , OTP otp) {
        super(activity, EditTextUtils.createParams(1000));
        this.otp = otp;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        String url = "https://api.telecare.example/api/account";
        url = EditTextUtils.buildUrl(url, "VerifyPhoneWithOTP");

        // POST is named explicitly, and the OTP JSON set below is the whole request body.
        Builders.Any.B request = Ion.with(ctx).load("POST", url);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody(otp.toJson());
        Response<String> response = request.asString().withResponse().get();

        // A job cancelled while the request was in flight posts no verdict and throws nothing.
        if (isCancelled()) return;

        String content = response.getResult();
        int statusCode = response.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
        // For example, a body of "False" posts OtpFailedEvent, while a body of "ok" falls through
        // both checks and posts nothing.
        if (content.equalsIgnoreCase("true")) {
            EventBus.getDefault().post(new OtpEvent());
        } else if (content.equalsIgnoreCase("false")) {
            EventBus.getDefault().post(new OtpFailedEvent());
        }

    }

    /**
     * Failures post OtpFailedEvent, the same event as a "false" verdict, so listeners cannot tell a
     * rejected code from an error.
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
