/*
 * Signs the user in with an OAuth credential and stores the resulting session. onRun posts the
 * credential as JSON to the login endpoint, which takes no access token. On a 200 reply it parses
 * the User and saves it together with its access token. It then stamps the unread-count time and
 * posts LoginCheckEvent. A failure handed to shouldReRunOnThrowable posts LoginCheckFailedEvent
 * and cancels.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.OAuthLogin;
import com.garrenia.model.User;

import app.common.UserSession;
import app.core.payload.LoginCheckFailedEvent;
import app.core.payload.LoginCheckEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class OAuthLoginJob extends BaseApiJob {

    public OAuthLogin oauthLogin;

    public OAuthLoginJob(BaseActivity activity, OAuthLogin oauthLogin) {
        super(activity, EditTextUtils.createParams(1000));
        this.oauthLogin = oauthLogin;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        // No accessToken parameter is added, since this call is the one that produces the token.
        String url = EditTextUtils.buildUrl("https://portal.example/Api/Account", "LoginOAuth");

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody(oauthLogin.toJson());

        Response<String> response = request.asString().withResponse().get();
        if (isCancelled()) {
            return;
        }

        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        User user = User.fromJson(result);
        // The session is written before the event is posted, so subscribers that react to
        // LoginCheckEvent find the new user and token already in UserSession.
        UserSession.saveUser(ctx, user);
        UserSession.saveToken(ctx, user.getAccessToken());
        UserSession.updateUnreadCountTime(ctx);

        EventBus.getDefault().post(new LoginCheckEvent());
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts LoginCheckFailedEvent and cancels without retry.
        EventBus.getDefault().post(new LoginCheckFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
