/*
 * Builds the DispenseMedication URL with Uri.Builder, which percent-encodes the access token and
 * prescription id. It then POSTs the credential's JSON and waits for the reply. A non-200 status
 * is parsed, reported and thrown, and a 200 body is read for its Result flag. The failure event
 * can come from shouldReRunOnThrowable or from onCancel. onCancel skips the one cancel reason that
 * shouldReRunOnThrowable causes, so a failed run posts the event once.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.CancelReason;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.SignatureCredential;

import app.common.UserSession;
import app.core.payload.PrescriptionActionFailedEvent;
import app.core.payload.PrescriptionActionEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Dispenses one prescription by sending the signature credential in the request body. The server's
 * boolean "Result" is published as a PrescriptionActionEvent, and any thrown failure ends as a
 * PrescriptionActionFailedEvent.
 */
public class DispenseMedicationJob extends BaseApiJob {

    public String prescriptionId;
    public SignatureCredential signature;

    public DispenseMedicationJob(BaseActivity activity, String prescriptionId, SignatureCredential credential) {
        // Priority 10, with no network requirement, single-instance tag or group.
        super(activity, new Params(10));
        this.prescriptionId = prescriptionId;
        this.signature = credential;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String API_ENDPOINT = "https://portal.clinic.example/Api/Prescription";
        String url = Uri.parse(API_ENDPOINT).buildUpon()
                .appendPath("DispenseMedication")
                .appendQueryParameter("accessToken", accessToken)
                .appendQueryParameter("prescriptionId", prescriptionId)
                .toString();

        Builders.Any.B request = Ion.with(context).load("POST", url);
        request.addHeader("Content-Type", "application/json");
        // toJson() is called while onRun executes, so the credential must be non-null at that
        // point. If it is null, the exception ends the job as PrescriptionActionFailedEvent.
        request.setStringBody(signature.toJson());

        ResponseFuture<String> httpCall = request.asString();

        Response<String> response = httpCall.withResponse().get();
        String result = response.getResult();

        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        JSONObject json = new JSONObject(result);
        // getBoolean throws a JSONException when Result is missing or cannot be read as a boolean,
        // and that also ends in PrescriptionActionFailedEvent. A false value is still posted as a
        // normal PrescriptionActionEvent.
        boolean dispense = json.getBoolean("Result");
        EventBus.getDefault().post(new PrescriptionActionEvent(dispense));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // When shouldReRunOnThrowable returns CANCEL, the queue cancels the job with
        // CANCELLED_VIA_SHOULD_RE_RUN, and that path has already posted the failure. Only the
        // other cancel reasons post it here.
        if (cancelReason != CancelReason.CANCELLED_VIA_SHOULD_RE_RUN) {
            EventBus.getDefault().post(new PrescriptionActionFailedEvent());
        }
    }

    /**
     * Never retried: every throwable posts a PrescriptionActionFailedEvent and cancels the job.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new PrescriptionActionFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
