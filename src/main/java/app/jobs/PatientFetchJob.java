package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Patient;

import app.common.UserSession;
import app.payload.PatientCount;
import app.payload.PatientRef;
import app.payload.ReservedSlotV3;
import app.payload.SequenceNumber;
import app.support.EditTextUtils;
import app.ui.base.BaseActivity;

/**
 * Fetch a patient, by user id when one is given.
 */
public class PatientFetchJob extends BaseApiJob {
    /**
     * A value of 0 or below means no userId parameter is sent.
     */
    public long userId = -1;
    public int position;

    /**
     * position is not part of the request; it comes back unchanged inside PatientCount.
     * UpdatePatientJob passes its own hashCode() here.
     */
    public PatientFetchJob(BaseActivity host, long userId, int position) {
        super(host, EditTextUtils.createParams(10));
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);
        long userId = this.userId;
        Uri.Builder uriBuilder = EditTextUtils.buildUriBuilder(
                "https://portal.example/Api/Patient",
                "View",
                "accessToken", token
        );
        // Example: userId 42 adds userId=42 to the View URL, while userId -1 leaves it out.
        if (userId > 0) {
            uriBuilder.appendQueryParameter("userId", String.valueOf(userId));
        }
        String requestUrl = uriBuilder.toString();
        e.k.b.u rawRequest = (e.k.b.u) e.k.b.i_2.d(context);
        e.k.b.b0 resp = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareCall(rawRequest, "GET", requestUrl,
                "Content-Type", "application/json")).B()).get();
        if (isCancelled()) {
            return;
        }
        String responseBody = (String) resp.b;
        if (resp.d.b == 200) {
            Patient patient = Patient.fromJson(responseBody);
            // A success posts two events: PatientCount carries position, and PatientRef carries
            // only the patient.
            o.a.a.c_2.b().i(new PatientCount(patient, position));
            o.a.a.c_2.b().f(new PatientRef(patient));
        } else {
            MyException ex = MyException.parse(responseBody);
            EditTextUtils.logError(ex, o.a.a.c_2.b());
            throw ex;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A failure posts SequenceNumber with the requested userId, then ReservedSlotV3, and the
        // job is not retried.
        o.a.a.c_2.b().f(new SequenceNumber(userId));
        o.a.a.c_2.b().f(new ReservedSlotV3());
        return RetryConstraint.CANCEL;
    }
}
