/*
 * Starts a top-up by sending an order id and amount to the payment service, then hands the
 * returned resource URL to listeners as a sticky PaymentStartEvent. The request is a POST with an
 * empty string body, and all inputs travel in the query string. The reply body is parsed as JSON
 * before the status check, so the error path works from that parsed object. Any throwable posts
 * SaveTopupAmountFailedEvent and cancels.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.PaymentStartEvent;
import app.payload.SaveTopupAmountFailedEvent;
import app.ui.base.BaseActivity;

import app.util.EditTextUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.async.future.Future;

/**
 * Start top up
 */
public class SaveTopupAmountJob extends BaseApiJob {

    /**
     * Whole-number amount written into the query; e.g. 500 becomes amount=500.
     */
    public int amount;
    public String orderId;

    public SaveTopupAmountJob(BaseActivity activity, String orderId, int amount) {
        super(activity, EditTextUtils.createParams(10));
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        // buildUriBuilder adds the order id first, then amount and token are appended, each
        // encoded by Uri.Builder.
        String url = EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/Payment/", "saveTopupAmt",
                "orderId", orderId)
                .appendQueryParameter("amount", String.valueOf(amount))
                .appendQueryParameter("accessToken", token)
                .toString();


        Builders.Any.B request = Ion.with(context).load("POST", url);
        request.addHeader("Content-Type", "application/json");
        // Sets an empty body; all inputs are already in the URL.
        request.setStringBody("");

        Future<Response<String>> future = request.asString().withResponse();

        Response<String> httpResponse = future.get();

        if (isCancelled()) {
            return;
        }

        // A body that is not a JSON object throws JSONException here, which ends in
        // SaveTopupAmountFailedEvent.
        JSONObject response = new JSONObject(httpResponse.getResult());

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response.toString());
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // optString returns an empty string when "Result" is missing, so PaymentStartEvent can
        // carry an empty URL instead of the job failing.
        String resourceUrl = response.optString("Result");
        // postSticky keeps the event in EventBus, so a subscriber that registers later still
        // receives the latest one.
        EventBus.getDefault().postSticky(new PaymentStartEvent(resourceUrl));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        EventBus.getDefault().post(new SaveTopupAmountFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
