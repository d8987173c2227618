/*
 * Submits the stored bank account as a JSON body to the cash-out endpoint, with the session token
 * in the query string, and reports the outcome on the default EventBus. onRun blocks on the Ion
 * future. A 200 response posts CashOutEvent and a sticky TransactionRefreshEvent. Any other status
 * is parsed into a MyException, which is reported and thrown. The job queue then passes that
 * throwable, or any network or parsing failure, to shouldReRunOnThrowable, so a rejected request
 * produces both the reported error and CashOutFailedEvent.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.BankAccount;
import com.garrenia.model.MyException;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.core.payload.CashOutFailedEvent;
import app.core.payload.CashOutEvent;
import app.core.payload.TransactionRefreshEvent;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class CashOutRequestJob extends BaseApiJob {
    /**
     * Read only inside onRun, so it is serialised when the job executes rather than when it is
     * created.
     */
    public BankAccount bankAccount;

    public CashOutRequestJob(BaseActivity activity, BankAccount bankAccount) {
        super(activity, EditTextUtils.createParams(1000));
        this.bankAccount = bankAccount;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        final String accessToken = UserSession.getToken(ctx);

        String url = EditTextUtils.buildUrl("https://backend.example/Api/Transaction", "RequestCashOut", "accessToken", accessToken);

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.addHeader("Content-Type", "application/json");

        String data = bankAccount.toJson();
        request.setStringBody(data);

        // Blocks this job-queue worker thread until the response arrives. An exception from get()
        // skips the status check and goes straight to shouldReRunOnThrowable.
        Response<String> httpResponse = request.asString().withResponse().get();

        String result = httpResponse.getResult();

        // Unlike most jobs here, no isCancelled check comes first, so a job cancelled during the
        // request still posts its events.
        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            EventBus.getDefault().post(new CashOutEvent());
            // TransactionRefreshEvent goes through i, while CashOutEvent goes through f. The two calls
            // are kept separate.
            EventBus.getDefault().postSticky(new TransactionRefreshEvent());
        } else {
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A failed request is never resent automatically, so one cash-out is never submitted twice
        // by this job. CashOutFailedEvent is sent instead.
        EventBus.getDefault().post(new CashOutFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
