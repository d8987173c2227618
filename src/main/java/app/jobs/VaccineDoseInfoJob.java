package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import org.json.JSONObject;

import app.common.UserSession;
import app.payload.VaccineDoseInfoEvent;
import app.support.EditTextUtils;
import app.ui.base.BaseActivity;

/**
 * Posts the last dose and last status for one vaccinated user and vaccine detail.
 */
public class VaccineDoseInfoJob extends BaseApiJob {
    public String vaccinatedUserId, vaccineDetailId;

    /**
     * Ids are stored as decimal strings to be sent as form fields. Integer.parseInt later turns
     * vaccinatedUserId back into the same int.
     */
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
        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.f = true;
        request.m("POST", url);
        request.d("VaccinatedUserId", vaccinatedUserId);
        request.d("VaccineDetail_Id", vaccineDetailId);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.f_2) request).e()).B()).get();

        if (isCancelled()) {
            return;
        }

        // The body is parsed as JSON before the status check, so a non-JSON body throws
        // JSONException instead of MyException, even on an error status.
        JSONObject responseBody = new JSONObject((String) response.b);
        if (response.d.b == 200) {
            // optString yields an empty string when a key is absent.
            String LastDose = responseBody.optString("LastDose");
            String LastStatus = responseBody.optString("LastStatus");
            o.a.a.c_2.b().i(new VaccineDoseInfoEvent(LastDose, LastStatus, null, Integer.parseInt(vaccinatedUserId)));
        } else {
            MyException e = MyException.parse(responseBody.toString());
            EditTextUtils.logError(e, o.a.a.c_2.b());
            throw e;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No failure event is posted, and the job is not retried.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
