/*
 * Asks the vaccine endpoint whether the user profile should be edited for a given vaccinated user
 * and vaccine detail, sending both ids as form body parameters of a POST. A 200 response posts a
 * sticky VaccineDoseInfoEvent holding the ShouldEdit flag and the user id. Any other status
 * becomes a reported, thrown MyException. shouldReRunOnThrowable posts nothing and cancels.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import org.json.JSONObject;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.VaccineDoseInfoEvent;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class ShouldEditUserProfileJob extends BaseApiJob {

    /**
     * Both ids are stored as decimal strings because setBodyParameter takes string values.
     * vaccinatedUserId is parsed back to an int for the event, and that always succeeds for the
     * value set by the constructor.
     */
    public String vaccinatedUserId;
    public String vaccineDetailId;

    public ShouldEditUserProfileJob(BaseActivity activity, int vaccinatedUserId, int vaccineDetailId) {
        super(activity, EditTextUtils.createParams(10));
        this.vaccinatedUserId = String.valueOf(vaccinatedUserId);
        this.vaccineDetailId = String.valueOf(vaccineDetailId);
    }

    @Override
    public void onRun() throws Throwable {

        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        String url = EditTextUtils.buildUrl("https://backend.example/Api/vaccine", "GetShouldEditUserprofile", "accessToken", accessToken);

        Builders.Any.B request = Ion.with(ctx).load("POST", url);

        request.setBodyParameter("VaccinatedUserId", vaccinatedUserId);
        request.setBodyParameter("VaccineDetail_Id", vaccineDetailId);

        ResponseFuture<String> httpCall = request.asString();

        Future<Response<String>> responseFuture = httpCall.withResponse();

        Response<String> httpResponse = responseFuture.get();

        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();

        // The body is parsed before the status is checked. A body that is not a JSON object, on
        // any status, throws JSONException and skips reportError; the job is then cancelled with
        // no event.
        JSONObject jsonObject = new JSONObject(result);
        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            // optBoolean yields false when ShouldEdit is missing or is not a boolean.
            Boolean shouldEditResult = jsonObject.optBoolean("ShouldEdit");
            // Sticky, so a subscriber registered after this post still receives the latest result.
            EventBus.getDefault().postSticky(new VaccineDoseInfoEvent("","",shouldEditResult,Integer.parseInt(vaccinatedUserId)));
        } else {
            MyException myException = MyException.parse(jsonObject.toString());
            EditTextUtils.reportError(myException,EventBus.getDefault());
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
        return RetryConstraint.CANCEL;
    }
}
