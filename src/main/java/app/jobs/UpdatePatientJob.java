/*
 * Sends the edited patient to the portal's Patient/Update endpoint as a JSON PUT body, with the
 * session access token in the URL. On HTTP 200 the returned patient is posted as a sticky
 * PatientHolder. Then, only while the device has a network connection, two follow-up jobs are
 * enqueued: FetchUserJob and a PatientFetchJob without a userId. Any other status is reported and
 * thrown as a MyException, and shouldReRunOnThrowable answers by posting PatientUpdateFailedEvent
 * and cancelling.
 */
package app.jobs;

import app.util.MiscUtils;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.MyApplication;
import com.garrenia.model.MyException;
import com.garrenia.model.Patient;

import app.common.UserSession;
import app.payload.PatientHolder;
import app.payload.PatientUpdateFailedEvent;
import app.util.EditTextUtils;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

/**
 * Update <code>Patient</code>.
 */
public class UpdatePatientJob extends BaseApiJob {

    public Patient patient;
    /**
     * The host activity, kept so it can be handed to the follow-up PatientFetchJob.
     */
    public BaseActivity callback;

    public UpdatePatientJob(BaseActivity host, Patient patient) {
        super(host, EditTextUtils.createParams(10));
        this.patient = patient;
        this.callback = host;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String requestUrl = EditTextUtils.buildUrl(
                "https://portal.example/Api/Patient",
                "Update",
                "accessToken", UserSession.getToken(context)
        );

        Builders.Any.B request = Ion.with(context).load("PUT", requestUrl);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody(patient.toJson());
        Response<String> response = request.asString().withResponse().get();
        // A cancel during the blocking PUT discards the response, so no event is posted and no
        // follow-up job is queued.
        if (isCancelled()) {
            return;
        }

        String responseBody = response.getResult();
        if (response.getHeaders().code() == 200) {
            Patient output = Patient.fromJson(responseBody);
            EventBus.getDefault().postSticky(new PatientHolder(output));

            if (MiscUtils.isNetworkConnected(getApplicationContext())) {
                MyApplication.enqueueJob(new FetchUserJob());
                // userId -1 makes the fetch leave out the userId parameter, and this job's
                // hashCode becomes the position tag in the resulting PatientCount.
                MyApplication.enqueueJob(new PatientFetchJob( callback, -1, hashCode()));
            }
        } else {
            MyException e = MyException.parse(responseBody);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new PatientUpdateFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
