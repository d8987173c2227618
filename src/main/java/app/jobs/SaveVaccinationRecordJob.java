/*
 * Uploads one vaccination record as a multipart form, including a certificate file, and posts the
 * server's parsed reply as a sticky VaccinationRecordList. onRun reads the form values by position
 * from recordFields, attaches the file, sends the request with the session token in the query and
 * blocks for the response. It stops silently if the job was cancelled meanwhile. A non-200 status
 * is parsed, reported and thrown, and the job is never retried.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.VaccinationRecord;

import app.common.UserSession;
import app.payload.VaccinationRecordList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class SaveVaccinationRecordJob extends BaseApiJob {

    /**
     * Positional contract: indices 0 to 6 are the text form fields in the order used below, and
     * index 7 is a local file path. A list with fewer than eight entries makes onRun throw, which
     * ends the job.
     */
    public List<String> recordFields;

    public SaveVaccinationRecordJob(BaseActivity activity, List<String> recordFields) {
        super(activity, EditTextUtils.createParams(10));
        this.recordFields = recordFields;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);

        final String url = EditTextUtils.buildUrl("https://service.example/Api/vaccine", "SaveVaccineInfoForUser", "accessToken", apiKey);

        // No explicit method or content type is set. The multipart parameters below form the
        // request body.
        Builders.Any.B request = Ion.with(context).load(url);
        // Each value is sent as given; the job applies no parsing or validation.
        request.setMultipartParameter("VaccinatedUserId", recordFields.get(0));
        request.setMultipartParameter("userProfile_UserId", recordFields.get(1));
        request.setMultipartParameter("VaccineDetail_Id", recordFields.get(2));
        request.setMultipartParameter("Dose", recordFields.get(3));
        request.setMultipartParameter("VaccinationSite", recordFields.get(4));
        request.setMultipartParameter("VaccinationDate", recordFields.get(5));
        request.setMultipartParameter("LotNoOfVaccine", recordFields.get(6));
        // The path is wrapped in a File, and the certificate is read from disk when the request is
        // sent.
        request.setMultipartFile("vaccineCertificate", new File(recordFields.get(7)));
        ResponseFuture<String> getRequest = request.asString();
        Future<Response<String>> getRep = getRequest.withResponse();
        Response<String> response = getRep.get();

        if (isCancelled()) {
            return;
        }

        String jsonString = response.getResult();
        // Sticky, so a screen that subscribes after the upload still receives the saved record.
        if (response.getHeaders().code() == 200) {
            VaccinationRecord vaccinationRecord = VaccinationRecord.fromJson(jsonString);
            EventBus.getDefault().postSticky(new VaccinationRecordList(vaccinationRecord));
        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure cancels the job. There is no retry, so the whole form must be submitted
        // again as a new job.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
