/*
 * Registers a payment method nonce with the server for the signed-in user. onRun wraps the nonce
 * in a JSON object, sends it to the PaymentMethod endpoint with the session token and waits. A 200
 * reply posts three sticky events. Any other status is reported and thrown, and the retry hook
 * answers with RequestFailedEvent and cancels.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import org.json.JSONObject;

import app.common.UserSession;
import app.core.payload.CardDefaultEvent;
import app.payload.RequestFailedEvent;
import app.core.payload.CardAddedEvent;
import app.core.payload.CardListEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class PaymentMethodJob extends BaseApiJob {

    /**
     * Sent unchanged as PaymentMethodNonce; a null nonce makes JSONObject.put drop the key, so the
     * body becomes an empty object.
     */
    public String nonce;

    public PaymentMethodJob(BaseActivity activity, String nonce) {
        super(activity, EditTextUtils.createParams(1000));
        this.nonce = nonce;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getToken(ctx);

        String url = "https://api.telecare.example/Api/Payment";
        url = EditTextUtils.buildUrl(url, "PaymentMethod", "accessToken", accessToken);

        JSONObject json = new JSONObject();
        json.put("PaymentMethodNonce", nonce);

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody(json.toString());

        // The call blocks until the reply arrives, and a request failure thrown here also ends in
        // RequestFailedEvent.
        Response<String> response = request.asString().withResponse().get();
        String content = response.getResult();

        int statusCode = response.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // All three events are sticky, so a card screen opened after this job finishes still
        // receives them; each stays stored until it is removed or replaced by a newer event of the
        // same type.
        EventBus.getDefault().postSticky(new CardAddedEvent());

        EventBus.getDefault().postSticky(new CardListEvent());

        EventBus.getDefault().postSticky(new CardDefaultEvent());

    }

    /**
     * No retry. Any error posts RequestFailedEvent once.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new RequestFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
