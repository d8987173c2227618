/*
 * Asks the chat service how many messages are unread since a stored time, posts the count as a
 * StartTime event, and sets the launcher icon badge to that number. The reference time comes from
 * the default shared preferences under "unread_count_time" and is sent as an ISO 8601 string.
 * Every throwable, whether from the request, the status check or JSON parsing, posts
 * SessionEndEvent and cancels.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.SessionEndEvent;
import app.payload.StartTime;

import app.util.EditTextUtils;

import org.joda.time.DateTime;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

public class UnreadChatCountJob extends Job {

    public UnreadChatCountJob() {
        // Priority 10. requireNetwork holds the job until a connection is available.
        // singleInstanceBy with a fixed id keeps repeated enqueues of this job from piling up as
        // separate waiting copies.
        super(new Params(10).requireNetwork().singleInstanceBy("GetUnreadChatCountJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        // When the preference is missing, the current time is used, so that query asks for
        // messages newer than now. dateTime() prints the full date and time with milliseconds and
        // zone offset.
        String lastGetDate = org.joda.time.format.ISODateTimeFormat.dateTime()
                .print(new DateTime(PreferenceManager.getDefaultSharedPreferences(context)
                        .getLong("unread_count_time", System.currentTimeMillis())));

        String url = Uri.parse("https://api.clinic.example/Api/Chat").buildUpon().appendPath("UnreadCount")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> call = EditTextUtils.prepareCall(request, "GET", url, "Content-Type",
                "application/json");
        Response<String> httpResponse = call.withResponse().get();

        String response = httpResponse.getResult();

        // The error is raised only while a user is logged in; when logged out, a non-200 body goes
        // on to JSON parsing instead.
        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK
                && UserSession.isLoggedIn(context)) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        JSONObject jsonObject = new JSONObject(response);

        // getLong throws when "Result" is missing or not numeric, which ends in SessionEndEvent.
        long count = jsonObject.getLong("Result");
        EventBus.getDefault().post(new StartTime(count));
        // The long count is narrowed with an int cast for the badge, so values above
        // Integer.MAX_VALUE wrap.
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(getApplicationContext(), (int) count);
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Posted for every throwable, whatever its cause.
        EventBus.getDefault().post(new SessionEndEvent());

        return RetryConstraint.CANCEL;
    }
}
