/*
 * Fetches the current user's transaction data with a GET that carries the access token, and posts
 * the parsed result as a non-sticky TransactionHolder. A non-200 body is turned into a reported
 * and thrown error. shouldReRunOnThrowable turns every throwable into TransactionFailed and
 * cancels without retrying.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Transaction;

import app.common.UserSession;
import app.payload.TransactionFailed;
import app.payload.TransactionHolder;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
public class FetchTransactionJob extends BaseApiJob {

    public FetchTransactionJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(1000));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String API_ENDPOINT = "https://portal.clinic.example/Api/Transaction";
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.buildUrl(API_ENDPOINT, "Transaction", "accessToken", accessToken);

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");

        // Blocks until the reply arrives. There is no isCancelled check after the wait, so the
        // result is parsed and posted even if the job was cancelled meanwhile.
        Response<String> response = httpCall.withResponse().get();
        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // The whole body is parsed as a single Transaction object. A parse error throws and ends
        // the job as TransactionFailed.
        Transaction wrapper = Transaction.fromJson(result);
        EventBus.getDefault().post(new TransactionHolder(wrapper));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new TransactionFailed());
        return RetryConstraint.CANCEL;
    }
}
