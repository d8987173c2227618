/*
 * Asks the account service to resend a one-time code to an email address and announces success on
 * the default EventBus. onRun sends a POST with an empty body and the email as a query parameter.
 * No session token is involved, so it can run before login. It waits for the response, stops
 * silently if cancelled and posts Title on HTTP 200. Otherwise it reports and throws a
 * MyException, and the job is never retried.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.payload.Title;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class ResendOtpJob2 extends Job {
    public String email;

    public ResendOtpJob2(String email) {
        super(EditTextUtils.createParams(1000));
        this.email = email;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        // Only the email goes into the query; unlike the other jobs, no accessToken is added.
        final String url = EditTextUtils.buildUrl("https://service.example/Api/Account",
                "resendotp", "email", email);
        Builders.Any.B request = Ion.with(context).load("POST", url);
        request.addHeader("Content-Type", "application/json");
        // An empty string body is sent with the JSON content type.
        request.setStringBody("");
        ResponseFuture<String> postRequest = request.asString();
        Future<Response<String>> rep = postRequest.withResponse();
        Response<String> response = rep.get();
        if (isCancelled()) {
            return;
        }

        String jsonString = response.getResult();
        if (response.getHeaders().code() == 200) {
            // The email the job was created with is posted back so subscribers know which address
            // the code was sent to.
            EventBus.getDefault().post(new Title(email));
        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure ends the job without a retry or a failure event; server errors are
        // surfaced only through reportError.
        return RetryConstraint.CANCEL;
    }

}
