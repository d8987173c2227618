/*
 * Ends the session on the server and then wipes the local session state. The access token is
 * passed in at construction instead of read from UserSession, and the job extends Job directly
 * with no activity. onRun sends an empty body to the Logout endpoint and waits. A non-200 status
 * is reported and thrown before any local data is touched, so a failed logout leaves the user
 * signed in on the device. Thrown errors cancel the job, and onCancel then posts
 * LogoutFailedEvent.
 */
package app.jobs;

import app.util.MiscUtils;
import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.preference.PreferenceManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import java.util.Objects;

import app.common.UserSession;
import app.common.DataCache;
import app.payload.FlagHolder;
import app.core.payload.LogoutFailedEvent;
import app.login.listeners.AppUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class LogoutJob extends Job {
    public String accessToken;

    public LogoutJob(String accessToken) {
        super(EditTextUtils.createParams(1000));
        this.accessToken = accessToken;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String url  = "https://api.telecare.example/Api/Account";
        url = EditTextUtils.buildUrl(url, "Logout", "accessToken", this.accessToken);

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.setHeader("Content-Type", "application/json");
        request.setStringBody("");
        Response<String> response = request.asString().withResponse().get();

        int statusCode = response.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(response.getResult());
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
        // FlagHolder(true) is posted before local cleanup starts, so a listener handling it may
        // still find the stored user and token in place.
        EventBus.getDefault().post( new FlagHolder(true));

        UserSession.logout(ctx);
        // Cleanup runs in a fixed order: the session first, then two preference keys, cached
        // preferences, the in-memory cache, the Facebook login and the badge; commit() writes each
        // removal synchronously, so the key is gone before the next line runs.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("vaccinated_user").commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("chatRoomId").commit();
        AppUtils.clearCachedPrefs(ctx);
        DataCache.Holder.INSTANCE.clear();
        // The Facebook SDK login is also signed out, so the next sign-in does not start from a
        // cached Facebook session.
        com.facebook.login.LoginManager.getInstance().logOut();
        MiscUtils.clearBadge(ctx);
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

        EventBus.getDefault().post( new LogoutFailedEvent());
    }

    /**
     * No retry. CANCEL leads the queue to onCancel, which posts LogoutFailedEvent.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
