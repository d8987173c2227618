package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import org.json.JSONObject;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.ShouldEditResult;

import java.net.HttpURLConnection;

/**
 * Asks whether the user profile should be edited for vaccinatedUserId and vaccineDetailId.
 */
public class ShouldEditUserProfileJob extends BaseApiJob {

    public String vaccinatedUserId;
    public String vaccineDetailId;

    /**
     * The ids are stored as strings for the request. vaccinatedUserId is parsed back to an int for
     * the result.
     */
    public ShouldEditUserProfileJob(BaseActivity activity, int vaccinatedUserId, int vaccineDetailId) {
        super(activity, e.b.a.a.a_2.L(10));
        this.vaccinatedUserId = String.valueOf(vaccinatedUserId);
        this.vaccineDetailId = String.valueOf(vaccineDetailId);
    }

    @Override
    public void onRun() throws Throwable {

        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        String url = e.b.a.a.a_2.t("https://backend.example/Api/vaccine", "GetShouldEditUserprofile", "accessToken", accessToken);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.f = true;
        request.m("POST", url);

        // The keys are sent exactly as written, including casing and the underscore.
        request.d("VaccinatedUserId", vaccinatedUserId);
        request.d("VaccineDetail_Id", vaccineDetailId);

        e.k.b.u.c_2 httpCall = (e.k.b.u.c_2) ((e.k.b.i0.f_2) request).e();

        e.k.a.o0.s responseFuture = (e.k.a.o0.s) httpCall.B();

        e.k.b.b0 httpResponse = (e.k.b.b0) responseFuture.get();

        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;

        // The body is parsed before the status check. A non-JSON body throws JSONException on any
        // status, and the job then ends with no event.
        JSONObject jsonObject = new JSONObject(result);
        if (httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            // optBoolean gives false when ShouldEdit is missing or not a boolean.
            Boolean shouldEditResult = jsonObject.optBoolean("ShouldEdit");
            o.a.a.c_2.b().i(new ShouldEditResult("","",shouldEditResult,Integer.parseInt(vaccinatedUserId)));
        } else {
            MyException myException = MyException.parse(jsonObject.toString());
            e.b.a.a.a_2.G(myException,o.a.a.c_2.b());
            throw myException;
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No failure event is posted for any throwable.
        return RetryConstraint.CANCEL;
    }
}
