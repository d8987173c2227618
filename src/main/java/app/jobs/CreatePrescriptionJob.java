/*
 * Sends one prescription to the server for a chat room and announces the outcome on the default
 * EventBus. onRun builds an authenticated Create URL that carries chatRoomId, sends the
 * prescription as JSON and blocks until the reply arrives. A 200 status posts the success events.
 * Any other status is parsed into MyException, reported and thrown. The thrown exception reaches
 * shouldReRunOnThrowable, which posts the failure event and cancels instead of retrying.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import app.core.payload.PrescriptionAddFailedEvent;
import app.core.payload.PrescriptionAddedEvent;
import app.core.payload.PrescriptionRefreshEvent;
import app.common.UserSession;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class CreatePrescriptionJob extends BaseApiJob {

    public long chatRoomId;
    public Prescription prescription;

    public CreatePrescriptionJob(BaseActivity baseActivity, long chatRoomId, Prescription prescription) {
        super(baseActivity, EditTextUtils.createParams(1000));
        this.chatRoomId = chatRoomId;
        this.prescription = prescription;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The token is read when the job runs, not when it is built, so it reflects the session at
        // run time.
        String accessToken = UserSession.getToken(getApplicationContext());
        String url = "https://api.telecare.example/Api/Prescription";
        url = EditTextUtils.appendLongParam(this.chatRoomId, EditTextUtils.buildUriBuilder(url, "Create", "accessToken", accessToken), "chatRoomId");

        Builders.Any.B request = Ion.with(getApplicationContext()).load(url);
        request.addHeader("Content-Type", "application/json");
        request.setStringBody(this.prescription.toJson());
        // get() blocks the job thread until the response or a failure arrives; a request failure
        // throws here and ends in the same retry hook as a non-200 status.
        Response<String> hp = request.asString().withResponse().get();

        String out = hp.getResult();

        int statusCode = hp.getHeaders().code();
        // Only exactly 200 counts as success; another 2xx code such as 201 is parsed as an error
        // and thrown.
        if (statusCode != 200) {
            MyException exception = MyException.parse(out);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // PrescriptionAddedEvent is posted, then PrescriptionRefreshEvent is posted sticky.
        EventBus.getDefault().post(new PrescriptionAddedEvent());
        // postSticky keeps this event stored, so a prescription list that registers after the job
        // finishes still receives the refresh.
        EventBus.getDefault().postSticky(new PrescriptionRefreshEvent());

    }

    /**
     * No retry. The job queue also calls onCancel after CANCEL is returned, so one failure can
     * post PrescriptionAddFailedEvent twice, and listeners must handle repeats.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new PrescriptionAddFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new PrescriptionAddFailedEvent());
    }

}
