package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import org.json.JSONObject;

import app.common.UserSession;
import app.payload.PaymentDataChanged;
import app.payload.PaymentMethodFailed;
import app.payload.PaymentMethodSaved;
import app.payload.PaymentStatusChanged;
import app.ui.base.BaseActivity;

/**
 * Sends a payment method nonce to the server. On success, three events tell listeners that the
 * saved method, the status and the data may have changed.
 */
public class PaymentMethodJob extends BaseApiJob {

    public String nonce;

    public PaymentMethodJob(BaseActivity activity, String nonce) {
        super(activity, e.b.a.a.a_2.L(1000));
        this.nonce = nonce;

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getAccessToken(ctx);

        String url = "https://api.telecare.example/Api/Payment";
        url = e.b.a.a.a_2.t(url, "PaymentMethod", "accessToken", accessToken);

        JSONObject json = new JSONObject();
        // A null nonce makes JSONObject.put remove the key, so the body is then an empty object.
        json.put("PaymentMethodNonce", nonce);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.p("Content-Type", "application/json");
        request.b(json.toString());

        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();
        String content = (String) response.b;

        int statusCode = response.d.b;
        // Only 200 counts as success. Any other code, including other 2xx codes, is thrown and
        // handled by the retry hook.
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }

        o.a.a.c_2.b().i(new PaymentMethodSaved());

        o.a.a.c_2.b().i(new PaymentStatusChanged());

        o.a.a.c_2.b().i(new PaymentDataChanged());

    }

    /**
     * No retry. Any error posts PaymentMethodFailed once.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new PaymentMethodFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
