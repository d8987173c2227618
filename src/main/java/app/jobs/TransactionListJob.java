package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Payment;

import app.common.UserSession;
import app.payload.PaymentPage;
import app.payload.TransactionListFailedEvent;
import app.ui.base.BaseActivity;

import e.b.a.a.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class TransactionListJob extends BaseApiJob {

    public int take;
    public int skip;

    public TransactionListJob(BaseActivity activity, int take, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        Uri.Builder uriBuilder =
                EditTextUtils.buildApiUriBuilder("https://api.clinic.example/Api/Payment", "TransactionList",
                        "accessToken", token)
                        .appendQueryParameter("take", String.valueOf(take));
        String searchWithPagingUrl = EditTextUtils.buildPagedUrl(skip, uriBuilder, "skip");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        e.k.b.u.c_2 call = (e.k.b.u.c_2) EditTextUtils.configureRequest(request, "GET", searchWithPagingUrl,
                "Content-Type", "application/json");

        e.k.a.o0.s future = (e.k.a.o0.s) call.B();

        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        // A job cancelled while waiting stops here, delivering neither a page nor a failure event.
        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        // Non-200 responses are parsed into MyException, reported, then thrown into
        // shouldReRunOnThrowable.
        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        List<Payment> refillList = Payment.toList(response);

        // Unlike the lab test list, the page event echoes take and skip, so the listener can tell
        // which page the results belong to.
        o.a.a.c_2.b().f(new PaymentPage(refillList, take, skip));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Every failure, including an unreadable list body, produces one TransactionListFailedEvent,
     * and the job is not retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        o.a.a.c_2.b().f(new TransactionListFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
