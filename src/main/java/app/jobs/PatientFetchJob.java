/*
 * Loads one patient from the portal's Patient/View endpoint, passing the session access token and,
 * when userId is positive, a userId query parameter. A 200 response is parsed into a Patient and
 * announced twice. It goes out as a sticky PatientCount carrying position, so subscribers that
 * register later still receive the latest one, and as a plain PatientRef. Other statuses are
 * reported and then thrown as a MyException, after which shouldReRunOnThrowable posts failure
 * events and stops the job.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Patient;

import app.common.UserSession;
import app.payload.PatientCount;
import app.payload.PatientRef;
import app.core.payload.PatientLookupFailedEvent;
import app.payload.SequenceNumber;
import app.util.EditTextUtils;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

/**
 * Fetch a patient, by user id when one is given.
 */
public class PatientFetchJob extends BaseApiJob {
    /**
     * Values of zero or less, such as the -1 default, leave the userId parameter out of the
     * request.
     */
    public long userId = -1;
    /**
     * Opaque tag copied into PatientCount; UpdatePatientJob passes its own hashCode here.
     */
    public int position;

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
        // Example: userId 42 adds userId=42 to the query, while -1 requests the patient with only
        // the access token.
        if (userId > 0) {
            uriBuilder.appendQueryParameter("userId", String.valueOf(userId));
        }
        String requestUrl = uriBuilder.toString();
        LoadBuilder<Builders.Any.B> rawRequest = Ion.with(context);
        Response<String> resp = EditTextUtils.prepareCall(rawRequest, "GET", requestUrl,
                "Content-Type", "application/json").withResponse().get();
        // A cancel during the blocking request drops the response and posts nothing.
        if (isCancelled()) {
            return;
        }
        String responseBody = resp.getResult();
        if (resp.getHeaders().code() == 200) {
            Patient patient = Patient.fromJson(responseBody);
            EventBus.getDefault().postSticky(new PatientCount(patient, position));
            EventBus.getDefault().post(new PatientRef(patient));
        } else {
            MyException ex = MyException.parse(responseBody);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }
    }

    /**
     * Cancellation posts nothing; failure events come only from shouldReRunOnThrowable.
     */
    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A failure posts SequenceNumber with the requested userId, then PatientLookupFailedEvent, and the
        // job is not retried.
        EventBus.getDefault().post(new SequenceNumber(userId));
        EventBus.getDefault().post(new PatientLookupFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
