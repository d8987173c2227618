/*
 * Saves a vaccinated user's details to the vaccine API and posts the server's saved copy as a
 * sticky VaccinatedUserLabel. onRun serializes the model to JSON, POSTs it with the session token
 * in the query and blocks for the response. It returns silently if the job was cancelled
 * meanwhile. On HTTP 200 the reply is parsed and posted with an optional message; otherwise a
 * MyException is reported and thrown, and the job is cancelled.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.VaccinatedUser;

import app.common.UserSession;
import app.payload.VaccinatedUserLabel;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class SaveVaccinatedUserJob extends BaseApiJob {

    public VaccinatedUser vaccinatedUser;
    /**
     * A boxed Boolean that is unboxed when the label is built, so it must be non-null for a
     * successful save.
     */
    public Boolean showMessage;

    public SaveVaccinatedUserJob(BaseActivity activity, VaccinatedUser vaccinatedUser, Boolean showMessage) {
        super(activity, EditTextUtils.createParams(10));
        this.vaccinatedUser = vaccinatedUser;
        this.showMessage = showMessage;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        final String url = EditTextUtils.buildUrl("https://service.example/Api/vaccine", "SaveVaccinatedUserInfo", "accessToken", apiKey);

        Builders.Any.B request = Ion.with(context).load("POST", url);
        request.setHeader("Content-Type", "application/json");
        // The body is the JSON of the model as it was when the job ran, not when it was created.
        request.setStringBody(vaccinatedUser.toJson());
        ResponseFuture<String> getRequest = request.asString();
        Future<Response<String>> getRep = getRequest.withResponse();
        Response<String> response = getRep.get();

        if (isCancelled()) {
            return;
        }

        String jsonString = response.getResult();
        if (response.getHeaders().code() == 200) {
            // This local shadows the field. The label carries the copy parsed from the server's
            // reply, and the field keeps the submitted object.
            VaccinatedUser vaccinatedUser =VaccinatedUser.fromJson(jsonString);
            // showMessage true gives the text "Saved Successfully"; false gives an empty string.
            EventBus.getDefault().postSticky(new VaccinatedUserLabel(vaccinatedUser, showMessage ? "Saved Successfully" : ""));
        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any failure ends the job at once with no retry and no dedicated failure event.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
