/*
 * Loads a single prescription by id and posts it together with the position given by the caller.
 * onRun blocks on a GET request carrying the session token and prescriptionId. It returns silently
 * if the job was cancelled meanwhile. On HTTP 200 the JSON is parsed and posted as
 * PrescriptionCount; otherwise a MyException is reported and thrown. Every failure posts
 * PrescriptionFailed and cancels the job without retrying.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import app.common.UserSession;
import app.payload.PrescriptionCount;
import app.payload.PrescriptionFailed;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class FetchPrescriptionJob extends BaseApiJob {

    public long prescriptionId;
    /**
     * Not sent to the server; it is carried unchanged into PrescriptionCount.
     */
    public int position;

    public FetchPrescriptionJob(BaseActivity activity, long prescriptionId, int position) {
        // Builds Params directly with priority 10 instead of going through createParams.
        super(activity, new Params(10));
        this.prescriptionId = prescriptionId;
        this.position = position;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        // The endpoint path repeats the resource name (Prescription/Prescription), with
        // prescriptionId and accessToken as query parameters.
        final String url = EditTextUtils.appendLongParam(prescriptionId, EditTextUtils.buildUriBuilder("https://service.example/Api/Prescription", "Prescription", "accessToken", apiKey), "prescriptionId");
        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> getRequest = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> rep = getRequest.withResponse();
        Response<String> response = rep.get();

        // A cancelled job ends without posting either PrescriptionCount or PrescriptionFailed.
        if (isCancelled()) {
            return;
        }
        String jsonString = response.getResult();
        if (response.getHeaders().code() == 200) {
            Prescription p = Prescription.fromJson(jsonString);
            EventBus.getDefault().post(new PrescriptionCount(position, p));

        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // PrescriptionFailed carries neither the id nor the position, so a listener cannot tell
        // which request failed.
        EventBus.getDefault().post(new PrescriptionFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
