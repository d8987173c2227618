package app.jobs;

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

import e.b.a.a.EditTextUtils;

import org.joda.time.DateTime;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class UnreadChatCountJob extends Job {

    public UnreadChatCountJob() {
        // requireNetwork keeps the job queued until a connection is available. singleInstanceBy
        // keeps at most one instance queued under that id.
        super(new Params(10).requireNetwork().singleInstanceBy("GetUnreadChatCountJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        // If "unread_count_time" was never stored, the current time is sent as lastGetDate.
        String lastGetDate = o.b.a.o.h_2.E
                .c(new DateTime(PreferenceManager.getDefaultSharedPreferences(context)
                        .getLong("unread_count_time", System.currentTimeMillis())));

        String url = Uri.parse("https://api.clinic.example/Api/Chat").buildUpon().appendPath("UnreadCount")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("lastGetDate", lastGetDate)
                .toString();

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        e.k.b.u.c_2 call = (e.k.b.u.c_2) EditTextUtils.configureRequest(request, "GET", url, "Content-Type",
                "application/json");
        e.k.b.b0 httpResponse = (e.k.b.b0) ((e.k.a.o0.s) call.B()).get();

        String response = (String) httpResponse.b;

        // A non-200 response is thrown only while logged in. When logged out, the body goes on to
        // JSON parsing, and a parse failure still ends in shouldReRunOnThrowable.
        if (httpResponse.d.b != HttpURLConnection.HTTP_OK
                && UserSession.isLoggedIn(context)) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        JSONObject jsonObject = new JSONObject(response);

        long count = jsonObject.getLong("Result");
        o.a.a.c_2.b().f(new StartTime(count));
        // The cast truncates counts outside the int range.
        k.c.a.c_2.a(getApplicationContext(), (int) count);
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Every failure posts SessionEndEvent rather than a chat-specific event, and the job is not
     * retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new SessionEndEvent());

        return RetryConstraint.CANCEL;
    }
}
