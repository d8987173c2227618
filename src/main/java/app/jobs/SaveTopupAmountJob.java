package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.PaymentStartEvent;
import app.payload.SaveTopupAmountFailedEvent;
import app.ui.base.BaseActivity;

import e.b.a.a.EditTextUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Start top up
 */
public class SaveTopupAmountJob extends BaseApiJob {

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

        // orderId, amount and the access token are all sent as query parameters, and the POST body
        // itself is empty.
        String url = EditTextUtils.buildApiUriBuilder("https://api.clinic.example/Api/Payment/", "saveTopupAmt",
                "orderId", orderId)
                .appendQueryParameter("amount", String.valueOf(amount))
                .appendQueryParameter("accessToken", token)
                .toString();

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.f = true;

        request.m("POST", url);
        request.f("Content-Type", "application/json");
        request.b("");

        e.k.a.o0.s future = (e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B();

        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        if (isCancelled()) {
            return;
        }

        // The body is parsed as JSON before the status check. A non-JSON error body throws
        // JSONException here and skips reportError, but both paths still end in
        // SaveTopupAmountFailedEvent.
        JSONObject response = new JSONObject((String) httpResponse.b);

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response.toString());
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        // optString does not throw when "Result" is absent, so PaymentStartEvent can carry no
        // usable URL.
        String resourceUrl = response.optString("Result");
        o.a.a.c_2.b().i(new PaymentStartEvent(resourceUrl));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        // Any failure posts one SaveTopupAmountFailedEvent and the job is cancelled, never rerun.
        o.a.a.c_2.b().f(new SaveTopupAmountFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
