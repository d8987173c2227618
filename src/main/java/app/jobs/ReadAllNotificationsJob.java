package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.NotificationsReadEvent;

import e.b.a.a.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Read all notifications
 */
public class ReadAllNotificationsJob extends Job {

    public ReadAllNotificationsJob() {
        super(EditTextUtils.createParams(500));
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        String url = EditTextUtils.buildApiUrl("https://api.clinic.example/Api/Notification", "readall",
                "accessToken", token);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.m("GET", url);
        request.p("Content-Type", "application/json");

        e.k.b.u.c_2 call = (e.k.b.u.c_2) request.e();

        e.k.a.o0.s future = (e.k.a.o0.s) call.B();

        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        // Cancelled jobs stop here without posting NotificationsReadEvent.
        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        // Boolean.valueOf is true only for "true" in any letter case. Any other body, including a
        // quoted "\"true\"", yields false.
        o.a.a.c_2.b().f(new NotificationsReadEvent(Boolean.valueOf(response)));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Failures are cancelled without posting any event, so listeners never learn that the request
     * failed.
     */
    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                            int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
