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

import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import e.k.b.i0.d_2;

import o.a.a.c_2;

/**
 * Sends the user's online or offline choice to the server and mirrors it in the locally saved
 * user.
 */
public class SetOnlineStatusJob extends BaseApiJob {

    public boolean isOnline;

    public SetOnlineStatusJob(BaseActivity activity, boolean isOnline) {
        // Jobs in the "onlinestat" group run one at a time, in the order they were added, so quick
        // toggles reach the server in sequence.
        super(activity, new Params(1000).groupBy("onlinestat"));
        this.isOnline = isOnline;
    }

    @Override
    public void onAdded() {
    }

    /**
     * On cancel, a ToggleFlag carrying the requested value is posted, distinct from the Flag
     * posted on success.
     */
    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        c_2.b().f(new ToggleFlag(isOnline));
    }

    /**
     * Never retried. The CANCEL result leads the queue to call onCancel, which posts the event.
     */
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
        String url = EditTextUtils.pathWithQuery(API_ENDPOINT, "Set", "accessToken", accessToken)
                .appendQueryParameter("isOnline", String.valueOf(input)).toString();

        u request = (u) i_2.d(context);
        request.f = true;
        request.m("PUT", url);
        request.f("Content-Type", "application/json");
        request.b("");

        u.c_2 httpCall = (u.c_2) ((d_2) request).e();

        b0 response = (b0) ((e.k.a.o0.s) httpCall.B()).get();

        String result = (String) response.b;
        if (response.d.b != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.postException(ex, c_2.b());
            throw ex;
        }

        // The saved user changes only after a 200 reply, so a failed request leaves local state as
        // it was.
        User user = UserSession.getCurrentUser(context);
        user.setIsOnline(input);
        UserSession.saveUser(context, user);

        c_2.b().f(new Flag(input));

    }
}
