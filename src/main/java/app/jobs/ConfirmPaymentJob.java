/*
 * Confirms the payment of a test assessment with a POST whose values all travel in the query
 * string: the access token, the assessment id and the remark. A 200 reply posts
 * TestAssessmentPaidEvent without reading the body. A non-200 reply is parsed as MyException,
 * passed to EditTextUtils.reportError and rethrown. Every throwable then posts
 * TestAssessmentPaymentFailedEvent and cancels the job, so a run that is not cancelled ends in one
 * of these two events.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.TestAssessmentPaidEvent;
import app.payload.TestAssessmentPaymentFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms the payment of a test assessment; remark carries the applied promo code, if any.
 */
public class ConfirmPaymentJob extends BaseApiJob {

    public String testAssessmentId;
    public String remark;

    public ConfirmPaymentJob(BaseActivity activity, String testAssessmentId, String remark) {
        super(activity, EditTextUtils.createParams(1000));
        this.testAssessmentId = testAssessmentId;
        this.remark = remark;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://service.example/Api/TestAssessment", "ConfirmPayment",
                "accessToken", accessToken);
        builder.appendQueryParameter("testAssessmentId", testAssessmentId);
        String url = builder.appendQueryParameter("remark", remark).toString();

        // The body is an empty string because every value is in the URL; the JSON content type
        // header is still set.
        Response<String> response = Ion.with(context).load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody("")
                .asString().withResponse().get();

        // Returns quietly when cancelled, so neither the paid nor the failed event is posted.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        EventBus.getDefault().post(new TestAssessmentPaidEvent());
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new TestAssessmentPaymentFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
