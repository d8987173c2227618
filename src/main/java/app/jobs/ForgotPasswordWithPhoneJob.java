/*
 * Runs the same reset flow as the e-mail variant but keyed by a phone number, with one extra
 * outcome: a 200 reply can still mean failure. onRun sends the number as the "phone" query value
 * and waits on Ion. On 200 it inspects the body text to choose between ForgotPasswordFailedEvent
 * and LoginStatusEvent. Non-200 replies and any other throwable end in shouldReRunOnThrowable,
 * which posts ForgotPasswordFailedEvent and cancels without retry.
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
 * Request a password reset for a phone number
 */
public class ForgotPasswordWithPhoneJob extends Job {

    /**
     * Number sent as given; no formatting or validation happens in this class.
     */
    public String phoneNumber;

    public ForgotPasswordWithPhoneJob(String phoneNumber) {
        super(EditTextUtils.createParams(1000));
        this.phoneNumber = phoneNumber;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();

        String url = EditTextUtils.buildUrl("https://api.clinic.example/api/account", "ForgotPasswordWithPhone",
                "phone", phoneNumber);

        Builders.Any.B request = Ion.with(context).load(url);
        request.setHeader("Content-Type", "application/json");

        ResponseFuture<String> call = request.asString();

        Future<Response<String>> future = call.withResponse();

        Response<String> httpResponse = future.get();

        // Stops without posting if the job was cancelled during the blocking call.
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // The server answers "false" when the phone number is not known
        if(response.contains("false")) {
            // The test is a substring match, so any 200 body containing "false", e.g. false or
            // {"Result":false}, takes this branch.
            EventBus.getDefault().post(new ForgotPasswordFailedEvent());
        }
        else {
            EventBus.getDefault().post(new LoginStatusEvent());
        }
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        // Posts the same event as the "false" branch above, so listeners cannot tell a rejected
        // number from a network or server error.
        EventBus.getDefault().post(new ForgotPasswordFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
