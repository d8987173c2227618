/*
 * Fetches one page of lab tests for the signed-in user and posts it as a LabTestList. take and
 * skip form the paging window. take goes straight into the query string, skip is added by
 * EditTextUtils.appendIntParam, and the finished URL is sent as a GET. A 200 body is turned into
 * LabTest objects by LabTest.toList, while a non-200 reply is reported and thrown as MyException.
 * Any throwable, including a parse failure in toList, posts LabTestListFailedEvent and cancels
 * without retry.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.LabTest;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.LabTestList;
import app.payload.LabTestListFailedEvent;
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

/**
 * Get list of lab tests
 */
public class LabTestListJob extends BaseApiJob {

    /**
     * Page size; for example, take 20 is written as take=20.
     */
    public int take;
    /**
     * Number of items to skip before the page starts, e.g. 40 for the third page of 20.
     */
    public int skip;

    public LabTestListJob(BaseActivity activity, int take, int skip) {
        // Params(10) gives this job queue priority 10, lower than the jobs in this package built
        // with new Params(1000).
        super(activity, new Params(10));
        this.take = take;
        this.skip = skip;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        // The token is taken from UserSession when the job runs.
        String token = UserSession.getToken(context);

        Uri.Builder uriBuilder =
                EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/Prescription", "LabTestList",
                        "accessToken", token)
                        .appendQueryParameter("take", String.valueOf(take));
        String searchWithPagingUrl = EditTextUtils.appendIntParam(skip, uriBuilder, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> call = EditTextUtils.prepareCall(request, "GET", searchWithPagingUrl,
                "Content-Type", "application/json");

        Future<Response<String>> future = call.withResponse();

        Response<String> httpResponse = future.get();

        // Returns without posting if the job was cancelled during the blocking get().
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        List<LabTest> labTestList = LabTest.toList(response);

        // Only the parsed list is handed to LabTestList; take and skip are not passed along, so
        // receivers must track which page they asked for.
        EventBus.getDefault().post(new LabTestList(labTestList));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        EventBus.getDefault().post(new LabTestListFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
