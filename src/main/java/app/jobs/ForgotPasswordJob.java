/*
 * Asks the account service to start a password reset for one e-mail address and reports the
 * outcome on the default EventBus. onRun builds the request URL from the stored address, blocks on
 * the Ion call, and posts LoginStatusEvent on HTTP 200. A non-200 reply is parsed into
 * MyException, passed to EditTextUtils.reportError and thrown. The job queue then calls
 * shouldReRunOnThrowable, which posts ForgotPasswordFailedEvent and cancels, so a failure is
 * reported once and not retried.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.payload.ForgotPasswordFailedEvent;
import app.core.payload.LoginStatusEvent;

import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

/**
 * Request a password reset for an e-mail address
 */
public class ForgotPasswordJob extends Job {

    /**
     * Address sent as the "email" query value; set by the constructor and read in onRun.
     */
    public String email;

    public ForgotPasswordJob(String email) {
        super(EditTextUtils.createParams(1000));
        this.email = email;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();

        String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/Account", "ForgotPassword", "email",
                email);

        Builders.Any.B request = Ion.with(context).load(url);
        request.setHeader("Content-Type", "application/json");

        ResponseFuture<String> call = request.asString();

        Future<Response<String>> future = call.withResponse();

        // get() blocks this job's worker thread until Ion finishes the request.
        Response<String> httpResponse = future.get();

        // A job cancelled while the request was in flight returns here without posting anything.
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        EventBus.getDefault().post(new LoginStatusEvent());
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        // Reached for any throwable from onRun, network errors and the MyException above alike.
        EventBus.getDefault().post(new ForgotPasswordFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
