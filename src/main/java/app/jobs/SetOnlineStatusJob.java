/*
 * Sets the user's online flag on the server with a PUT, then copies the new value into the locally
 * saved user and posts a Flag event. Every instance shares the group "onlinestat", so toggles run
 * one after another in queue order rather than racing. shouldReRunOnThrowable always cancels, and
 * onCancel posts ToggleFlag with the requested value, so a failed toggle reaches subscribers as
 * ToggleFlag instead of Flag.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.Flag;
import app.payload.ToggleFlag;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
public class SetOnlineStatusJob extends BaseApiJob {

    public boolean isOnline;

    public SetOnlineStatusJob(BaseActivity activity, boolean isOnline) {
        // Jobs in the same group run one at a time, so an on-then-off pair reaches the server in
        // the order it was queued.
        super(activity, new Params(1000).groupBy("onlinestat"));
        this.isOnline = isOnline;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // Runs on every cancellation, including the one caused by shouldReRunOnThrowable. The
        // event carries the value that was requested, not the one stored locally.
        EventBus.getDefault().post(new ToggleFlag(isOnline));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        boolean input = isOnline;

        String API_ENDPOINT = "https://portal.clinic.example/Api/Account";
        String url = EditTextUtils.buildUriBuilder(API_ENDPOINT, "Set", "accessToken", accessToken)
                .appendQueryParameter("isOnline", String.valueOf(input)).toString();

        Builders.Any.B request = Ion.with(context).load("PUT", url);
        request.addHeader("Content-Type", "application/json");
        request.setStringBody("");

        ResponseFuture<String> httpCall = request.asString();

        Response<String> response = httpCall.withResponse().get();

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // The local user changes only after a 200 reply, so the stored flag follows the server. A
        // null current user would throw here and end as ToggleFlag through onCancel.
        User user = UserSession.getCurrentUser(context);
        user.setIsOnline(input);
        UserSession.saveUser(context, user);

        EventBus.getDefault().post(new Flag(input));

    }
}
