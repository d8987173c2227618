/*
 * Fetches vaccination records with a blocking POST. The access token travels in the URL query,
 * while the user id and vaccine type go as form body parameters, both as decimal text. The parsed
 * list is posted as a sticky event and stays on the default EventBus for screens that subscribe
 * later, until another list of that type replaces it. Failures are reported, thrown and end the
 * job without a retry.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the vaccination records of a vaccinated user for one vaccine type and posts them as a
 * sticky VaccinationRecordList.
 */
public class FetchVaccinationRecordsJob extends BaseApiJob {

    /**
     * Sent as VaccinatedUserId and VaccineGeneral_Id; for example, 42 and 3 go out as the strings
     * "42" and "3".
     */
    public int vaccinatedUserId;
    public int vaccineType;

    public FetchVaccinationRecordsJob(BaseActivity activity, int vaccinatedUserId, int vaccineType) {
        super(activity, EditTextUtils.createParams(10));
        this.vaccinatedUserId = vaccinatedUserId;
        this.vaccineType = vaccineType;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.buildUrl("https://service.example/Api/vaccine", "GetVaccinationRecords",
                "accessToken", accessToken);

        // Unlike the GET jobs, this request is built directly on Ion rather than through
        // prepareCall, and its body is form parameters set with setBodyParameter.
        Response<String> response = Ion.with(context).load("POST", url)
                .setBodyParameter("VaccinatedUserId", String.valueOf(vaccinatedUserId))
                .setBodyParameter("VaccineGeneral_Id", String.valueOf(vaccineType))
                .asString().withResponse().get();

        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        List<VaccinationRecord> records = VaccinationRecord.toList(result);
        EventBus.getDefault().postSticky(new VaccinationRecordList(records));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
