/*
 * Checks a promo code against a test assessment with a GET call. The session's access token, the
 * assessment id and the code all go in the query string. A 200 reply is parsed into a PromoCode.
 * Any other status parses the body as MyException, posts its message and rethrows, and
 * shouldReRunOnThrowable then ends the job without a retry.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.PromoCode;

import app.common.UserSession;
import app.payload.PromoCodeHolder;
import app.payload.TextLabel;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Checks a promo code against a test assessment. An accepted code comes back as a PromoCodeHolder; a
 * rejected one posts the server's message as a TextLabel.
 */
public class ApplyPromoCodeJob extends Job {

    public String promoCode;
    public String testAssessmentId;

    public ApplyPromoCodeJob(String promoCode, String testAssessmentId) {
        super(EditTextUtils.createParams(1000));
        this.promoCode = promoCode;
        this.testAssessmentId = testAssessmentId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://service.example/Api/TestAssessment", "ApplyPromoCode",
                "accessToken", accessToken);
        builder.appendQueryParameter("testAssessmentId", testAssessmentId);
        String url = builder.appendQueryParameter("promoCode", promoCode).toString();

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // If the job was cancelled while the call ran, it returns here, so neither the promo code
        // nor an error message is posted.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            // The message is posted before the throw because shouldReRunOnThrowable posts nothing.
            // An exception from the call itself, or from parsing a 200 reply, therefore ends the
            // job with no event at all.
            EventBus.getDefault().post(new TextLabel(exception.getErrorMessage()));
            throw exception;
        }

        PromoCode code = PromoCode.fromJson(result);
        EventBus.getDefault().post(new PromoCodeHolder(code));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure cancels the job; no run is repeated.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
