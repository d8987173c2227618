/*
 * Fetches one page of the signed-in user's payment transactions and posts it as a PaymentPage.
 * take is written into the query string directly, and skip is added by
 * EditTextUtils.appendIntParam. The request is then sent as a GET through
 * EditTextUtils.prepareCall. A 200 body becomes a list of Payment objects, and a non-200 body is
 * reported and thrown as MyException.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Payment;

import app.common.UserSession;
import app.payload.PaymentPage;
import app.core.payload.PaymentPageFailedEvent;
import app.ui.base.BaseActivity;

import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class TransactionListJob extends BaseApiJob {

    /**
     * Page size; e.g. 20 sends take=20.
     */
    public int take;
    /**
     * Offset of the first row; it is also echoed in the posted PaymentPage.
     */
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
        // The token comes from UserSession at run time.
        String token = UserSession.getToken(context);

        Uri.Builder uriBuilder =
                EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/Payment", "TransactionList",
                        "accessToken", token)
                        .appendQueryParameter("take", String.valueOf(take));
        String searchWithPagingUrl = EditTextUtils.appendIntParam(skip, uriBuilder, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> call = EditTextUtils.prepareCall(request, "GET", searchWithPagingUrl,
                "Content-Type", "application/json");

        Future<Response<String>> future = call.withResponse();

        Response<String> httpResponse = future.get();

        // Cancellation during the blocking get() ends the run without posting.
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // Payment.toList parses the whole 200 body into the page's Payment items.
        List<Payment> refillList = Payment.toList(response);

        // take and skip are passed back with the list, so a receiver can tell which page arrived;
        // e.g. take 20 and skip 40 mark items 41 to 60.
        EventBus.getDefault().post(new PaymentPage(refillList, take, skip));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Every failure, including an unreadable list body, produces one PaymentPageFailedEvent,
     * and the job is not retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        EventBus.getDefault().post(new PaymentPageFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
