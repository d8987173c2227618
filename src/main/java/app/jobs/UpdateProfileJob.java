package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.UpdateProfile;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.ProfileUpdatedEvent;
import app.payload.RequestErrorEvent;
import app.support.EditTextUtils;

/**
 *  Update user profile.
 */
public class UpdateProfileJob extends Job {
    /**
     * Extends Job directly rather than BaseApiJob, so it takes no host activity.
     */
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

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.f = true;
        request.m("PUT", requestUrl);
        request.p("Content-Type", "application/json");
        request.b(profile.toJson());
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();

        String responseBody = (String) response.b;
        if (response.d.b == 200) {
            // The returned user is saved before ProfileUpdatedEvent is posted, so subscribers can
            // read the new profile from UserSession.
            UserSession.saveUser(context, User.fromJson(responseBody));
            o.a.a.c_2.b().f(new ProfileUpdatedEvent());
        } else {
            MyException e = MyException.parse(responseBody);
            EditTextUtils.logError(e, o.a.a.c_2.b());
            throw e;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts RequestErrorEvent and ends the job without a retry.
        o.a.a.c_2.b().f(new RequestErrorEvent());
        return RetryConstraint.CANCEL;
    }
}
