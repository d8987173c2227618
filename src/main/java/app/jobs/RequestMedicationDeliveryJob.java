/*
 * Sends a delivery request for one prescription as a blocking POST with an empty body. All its
 * data travel in the URL query: token, prescription id, type 2, an optional address and the
 * isPilcube flag. The reply is parsed into a Prescription and posted, not sticky, together with
 * requestId so the subscriber can match the answer to its own call. Any failure is reported and
 * thrown, and the job is cancelled without a retry.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import app.common.UserSession;
import app.payload.PrescriptionCount2;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the medication of a prescription to be delivered to an address (type 2). The updated
 * prescription comes back as a PrescriptionCount2 tagged with requestId.
 */
public class RequestMedicationDeliveryJob extends BaseApiJob {

    public String prescriptionId;
    public String address;
    /**
     * requestId is never sent to the server; it only comes back in the posted event. isPilcube is
     * added as an integer parameter through appendIntParam.
     */
    public int requestId;
    public int isPilcube;

    public RequestMedicationDeliveryJob(BaseActivity activity, String prescriptionId, String address, int requestId, int isPilcube) {
        super(activity, EditTextUtils.createParams(1000));
        this.prescriptionId = prescriptionId;
        this.address = address;
        this.requestId = requestId;
        this.isPilcube = isPilcube;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://service.example/Api/Prescription", "RequestMedication",
                "accessToken", accessToken);
        builder.appendQueryParameter("prescriptionId", prescriptionId);
        builder.appendQueryParameter("type", "2");
        // With no address chosen the parameter is left out (not sent as the text "null").
        if (address != null) builder.appendQueryParameter("address", address);
        String url = EditTextUtils.appendIntParam(isPilcube, builder, "isPilcube");

        Response<String> response = Ion.with(context).load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody("")
                .asString().withResponse().get();

        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        Prescription prescription = Prescription.fromJson(result);
        // A plain post reaches only the subscribers registered at this moment; it is not kept for
        // later ones.
        EventBus.getDefault().post(new PrescriptionCount2(requestId, prescription));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
