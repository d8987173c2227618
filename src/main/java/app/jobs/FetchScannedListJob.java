/*
 * Fetches one page of customers with a blocking GET whose query carries the access token, take and
 * skip. It posts the page as a plain, non-sticky CustomerList, so only subscribers registered at
 * that moment receive it. Every failure ends in shouldReRunOnThrowable, which posts
 * ScannedListFailedEvent and cancels the job. That covers an error status and any exception from
 * the request or from parsing.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Customer;

import app.common.UserSession;
import app.payload.CustomerList;
import app.payload.ScannedListFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads one page of the customers who scanned the doctor's code: take items after skipping skip.
 */
public class FetchScannedListJob extends BaseApiJob {

    /**
     * take is sent as decimal text through String.valueOf, so take 20 becomes the query parameter
     * take=20; skip is added through appendIntParam.
     */
    public int take;
    public int skip;

    public FetchScannedListJob(BaseActivity activity, int take, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://service.example/Api/Account", "ScannedList",
                "accessToken", accessToken);
        builder.appendQueryParameter("take", String.valueOf(take));
        String url = EditTextUtils.appendIntParam(skip, builder, "skip");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        List<Customer> customers = Customer.toList(result);
        EventBus.getDefault().post(new CustomerList(customers));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Runs for every throwable from onRun, so after a non-200 response the bus first gets the
        // error passed to reportError and then this failure event.
        EventBus.getDefault().post(new ScannedListFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
