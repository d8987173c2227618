package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.MyApplication;
import com.garrenia.model.MyException;
import com.garrenia.model.Patient;

import app.common.UserSession;
import app.payload.PatientHolder;
import app.payload.PatientUpdateFailedEvent;
import app.support.EditTextUtils;
import app.ui.base.BaseActivity;

/**
 * Update <code>Patient</code>.
 */
public class UpdatePatientJob extends BaseApiJob {

    /**
     * The host is kept as callback so the follow-up PatientFetchJob can be created with the same
     * activity.
     */
    public Patient patient;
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

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.f = true;
        request.m("PUT", requestUrl);
        request.p("Content-Type", "application/json");
        request.b(patient.toJson());
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();
        // The blocking get() can return after the job was cancelled; the result is then dropped
        // and no event is posted.
        if (isCancelled()) {
            return;
        }

        String responseBody = (String) response.b;
        if (response.d.b == 200) {
            Patient output = Patient.fromJson(responseBody);
            o.a.a.c_2.b().i(new PatientHolder(output));

            if (b.v.a_2.p(getApplicationContext())) {
                MyApplication.enqueueJob(new FetchUserJob());
                // A userId of -1 fails the userId > 0 test in PatientFetchJob, so no userId
                // parameter is sent. This job's hashCode() goes along as that job's position.
                MyApplication.enqueueJob(new PatientFetchJob( callback, -1, hashCode()));
            }
        } else {
            MyException e = MyException.parse(responseBody);
            EditTextUtils.logError(e, o.a.a.c_2.b());
            // Throwing passes the error to shouldReRunOnThrowable, which posts
            // PatientUpdateFailedEvent.
            throw e;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new PatientUpdateFailedEvent());
        // CANCEL means a failed update is never retried, whatever maxRunCount is.
        return RetryConstraint.CANCEL;
    }
}
