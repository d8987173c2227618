/*
 * Loads the user's saved payment methods with a GET call that carries the access token. The list
 * that BrainTreePayment.toList builds from a 200 reply is posted, wrapped in a PaymentList. A
 * non-200 reply is parsed as MyException, passed to EditTextUtils.reportError and rethrown.
 * shouldReRunOnThrowable then cancels the job, so a failed load posts no PaymentList and no
 * failure event of its own.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.BrainTreePayment;

import app.common.UserSession;
import app.payload.PaymentList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the user's saved payment methods and posts them as a PaymentList.
 */
public class FetchPaymentListJob extends BaseApiJob {

    public FetchPaymentListJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(10));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.buildUrl("https://service.example/Api/Payment", "PaymentMethods",
                "accessToken", accessToken);

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // Returns without posting when the job was cancelled during the call.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // Parsing runs only after the status check, so an error body is never read as a payment
        // list.
        List<BrainTreePayment> payments = BrainTreePayment.toList(result);
        EventBus.getDefault().post(new PaymentList(payments));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
