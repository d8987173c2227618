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

import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;

import o.a.a.c_2;

/**
 * Fetches the current user's transaction record with the stored access token and publishes it as a
 * TransactionHolder.
 */
public class FetchTransactionJob extends BaseApiJob {

    public FetchTransactionJob(BaseActivity activity) {
        super(activity, EditTextUtils.newParams(1000));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String API_ENDPOINT = "https://portal.clinic.example/Api/Transaction";
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.urlWithQuery(API_ENDPOINT, "Transaction", "accessToken", accessToken);

        u request = (u) i_2.d(context);
        u.c_2 httpCall = (u.c_2) EditTextUtils.openWithHeader(request, "GET", url, "Content-Type", "application/json");

        // There is no isCancelled check, so a job cancelled mid-request still publishes its
        // result.
        b0 response = (b0) ((e.k.a.o0.s) httpCall.B()).get();
        String result = (String) response.b;
        // Non-200 replies are parsed into a MyException, posted, and rethrown.
        if (response.d.b != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.postException(ex, c_2.b());
            throw ex;
        }

        Transaction wrapper = Transaction.fromJson(result);
        c_2.b().f(new TransactionHolder(wrapper));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any throwable posts TransactionFailed and cancels, with no retry.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        c_2.b().f(new TransactionFailed());
        return RetryConstraint.CANCEL;
    }
}
