/*
 * Loads the medication list in one large request and posts it as a MedicationList tagged with the
 * category id. The query asks for up to 9999 items starting at skip. categoryId never goes into
 * the URL; it is only attached to the posted result. shouldReRunOnThrowable retries some failures
 * with exponential backoff instead of cancelling, and it posts no failure event on either path.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Medication;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.MedicationList;
import app.ui.base.BaseActivity;

import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

/**
 * Job to get list of all available meds
 */
public class MedicationListJob extends BaseApiJob {

    /**
     * Copied into the posted MedicationList; not sent to the server.
     */
    public int categoryId;
    /**
     * Offset passed through EditTextUtils.appendIntParam under the name "skip".
     */
    public int skip;

    public MedicationListJob(BaseActivity activity, int category, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.categoryId = category;
        this.skip = skip;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        // take is fixed at 9999 rather than coming from a field, so one call asks for up to 9999
        // items from skip onward.
        Uri.Builder uriBuilder =
                EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/Medication", "GetList",
                        "accessToken", token)
                        .appendQueryParameter("take", String.valueOf(9999));
        String searchWithPagingUrl = EditTextUtils.appendIntParam(skip, uriBuilder, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> call = EditTextUtils.prepareCall(request, "GET", searchWithPagingUrl,
                "Content-Type", "application/json");

        Future<Response<String>> future = call.withResponse();

        Response<String> httpResponse = future.get();

        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // An empty or null body posts nothing and raises no error, so listeners see neither a list
        // nor a failure.
        if(!TextUtils.isEmpty(response)) {
            List<Medication> medicationList = Medication.toList(response);
            EventBus.getDefault().post(new MedicationList(categoryId, medicationList));
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        // Only server errors and network failures are retried
        if (throwable instanceof MyException
                || throwable instanceof UnknownHostException
                || throwable instanceof TimeoutException) {
            // The backoff delay doubles from 5000 ms: run 1 waits 5000 ms, run 2 waits 10000 ms
            // and run 3 waits 20000 ms, until the queue's retry limit stops the job.
            return RetryConstraint.createExponentialBackoff(runCount, 5000L);
        }

        // Everything else, such as a JSON parse failure in Medication.toList, cancels the job with
        // no event posted.
        return RetryConstraint.CANCEL;
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }
}
