/*
 * Saves the user's profile edits by sending UpdateProfile as a JSON PUT to the portal's
 * Account/Update endpoint. Unlike the other jobs here it extends Job directly and takes no host
 * activity. A 200 response is parsed into a User and stored through UserSession, and then
 * ProfileUpdatedEvent is posted. Other statuses are reported and thrown as MyException, which
 * shouldReRunOnThrowable turns into a RequestErrorEvent with no retry.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.UpdateProfile;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.ProfileUpdatedEvent;
import app.payload.RequestErrorEvent;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

/**
 *  Update user profile.
 */
public class UpdateProfileJob extends Job {
    public UpdateProfile profile;

    public UpdateProfileJob(UpdateProfile profile) {
        super(EditTextUtils.createParams(1000));
        this.profile = profile;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String requestUrl = EditTextUtils.buildUrl(
                "https://portal.example/Api/Account",
                "Update",
                "accessToken", UserSession.getToken(context)
        );

        Builders.Any.B request = Ion.with(context).load("PUT", requestUrl);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody(profile.toJson());
        // No cancellation check follows this blocking call, so a 200 response is saved and
        // announced even if the job was cancelled in the meantime.
        Response<String> response = request.asString().withResponse().get();

        String responseBody = response.getResult();
        if (response.getHeaders().code() == 200) {
            // The user is saved before the event is posted, so subscribers reacting to
            // ProfileUpdatedEvent can read the updated user from UserSession.
            UserSession.saveUser(context, User.fromJson(responseBody));
            EventBus.getDefault().post(new ProfileUpdatedEvent());
        } else {
            MyException e = MyException.parse(responseBody);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new RequestErrorEvent());
        return RetryConstraint.CANCEL;
    }
}
