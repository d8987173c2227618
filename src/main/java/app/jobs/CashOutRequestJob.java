package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.BankAccount;
import com.garrenia.model.MyException;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.CashOutFailed;
import app.payload.CashOutSuccess;
import app.payload.CashOutUpdated;

import java.net.HttpURLConnection;

/**
 * Sends bankAccount as JSON to RequestCashOut.
 */
public class CashOutRequestJob extends BaseApiJob {
    public BankAccount bankAccount;

    public CashOutRequestJob(BaseActivity activity, BankAccount bankAccount) {
        super(activity, e.b.a.a.a_2.L(1000));
        this.bankAccount = bankAccount;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        final String accessToken = UserSession.getToken(ctx);

        String url = e.b.a.a.a_2.t("https://backend.example/Api/Transaction", "RequestCashOut", "accessToken", accessToken);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.f("Content-Type", "application/json");

        String data = bankAccount.toJson();
        request.b(data);

        e.k.b.b0 httpResponse = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B()).get();

        // There is no cancellation check. The reply is acted on even if the job was cancelled
        // while waiting.
        String result = (String) httpResponse.b;

        if (httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            o.a.a.c_2.b().f(new CashOutSuccess());
            // CashOutUpdated goes through i, while CashOutSuccess goes through f. The two calls
            // are kept separate.
            o.a.a.c_2.b().i(new CashOutUpdated());
        } else {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
            throw exc;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A failed request is never resent automatically, so one cash-out is never submitted twice
        // by this job. CashOutFailed is sent instead.
        o.a.a.c_2.b().f(new CashOutFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
