package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.VaccinationRecord;

import app.common.UserSession;
import app.payload.VaccinationRecordList;
import app.ui.base.BaseActivity;
import e.b.a.a.EditTextUtils;
import e.k.a.o0.s;
import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import o.a.a.EventBus;

import java.io.File;
import java.util.List;

/**
 * Uploads one vaccination record with a certificate file and posts the saved record as a sticky
 * event.
 */
public class SaveVaccinationRecordJob extends BaseApiJob {

    /**
     * Positional: 0 vaccinated user id, 1 user id, 2 vaccine detail id, 3 dose, 4 site, 5 date, 6
     * lot number, 7 certificate file path. The list needs at least eight entries.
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

        final String url = EditTextUtils.buildUrlWithParam("https://service.example/Api/vaccine", "SaveVaccineInfoForUser", "accessToken", apiKey);

        u request = (u) i_2.d(context);
        request.m("GET", url);
        // A shorter list throws IndexOutOfBoundsException before anything is sent; the job is then
        // cancelled without an event.
        request.c("VaccinatedUserId", recordFields.get(0));
        request.c("userProfile_UserId", recordFields.get(1));
        request.c("VaccineDetail_Id", recordFields.get(2));
        request.c("Dose", recordFields.get(3));
        request.c("VaccinationSite", recordFields.get(4));
        request.c("VaccinationDate", recordFields.get(5));
        request.c("LotNoOfVaccine", recordFields.get(6));
        // Index 7 must be a file path; whether the file exists is not checked here.
        request.g("vaccineCertificate", new File(recordFields.get(7)));
        u.c_2 getRequest = (u.c_2) request.e();
        s getRep = (s) getRequest.B();
        b0 response = (b0) getRep.get();

        if (isCancelled()) {
            return;
        }

        String jsonString = (String) response.b;
        if (response.d.b == 200) {
            VaccinationRecord vaccinationRecord = VaccinationRecord.fromJson(jsonString);
            // Sticky, so a screen registering after the save still gets the record.
            EventBus.getDefault().postSticky(new VaccinationRecordList(vaccinationRecord));
        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.logError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Failures are not retried and no failure event is posted.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
