/*
 * Asks the portal's vaccine/GetDoseInfoWeb endpoint for the last dose and its status for one
 * vaccinated user and vaccine detail, sending both ids as form body parameters of a POST. On HTTP
 * 200 the LastDose and LastStatus fields are posted as a sticky VaccineDoseInfoEvent. Other
 * statuses are reported and thrown as MyException. Failures post no event of their own, and the
 * job is never retried.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import org.json.JSONObject;

import app.common.UserSession;
import app.payload.VaccineDoseInfoEvent;
import app.util.EditTextUtils;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class VaccineDoseInfoJob extends BaseApiJob {
    /**
     * Kept as strings because they are sent as form parameters; the constructor converts the int
     * ids with String.valueOf.
     */
    public String vaccinatedUserId, vaccineDetailId;

    public VaccineDoseInfoJob(BaseActivity host, int vaccinatedUserId, int vaccineDetailId) {
        super(host, EditTextUtils.createParams(10));
        this.vaccinatedUserId = String.valueOf(vaccinatedUserId);
        this.vaccineDetailId = String.valueOf(vaccineDetailId);
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String url = EditTextUtils.buildUrl(
                "https://portal.example/Api/vaccine",
                "GetDoseInfoWeb",
                "accessToken", UserSession.getToken(context)
        );
        Builders.Any.B request = Ion.with(context).load("POST", url);
        request.setBodyParameter("VaccinatedUserId", vaccinatedUserId);
        request.setBodyParameter("VaccineDetail_Id", vaccineDetailId);
        Response<String> response = request.asString().withResponse().get();

        if (isCancelled()) {
            return;
        }

        // The body is parsed as JSON before the status is checked, so a non-JSON body throws
        // JSONException whatever the status, and reportError is skipped.
        JSONObject responseBody = new JSONObject(response.getResult());
        if (response.getHeaders().code() == 200) {
            // optString yields an empty string when a key is missing from the response.
            String LastDose = responseBody.optString("LastDose");
            String LastStatus = responseBody.optString("LastStatus");
            EventBus.getDefault().postSticky(new VaccineDoseInfoEvent(LastDose, LastStatus, null, Integer.parseInt(vaccinatedUserId)));
        } else {
            MyException e = MyException.parse(responseBody.toString());
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
