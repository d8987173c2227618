/*
 * Fetches the payment client token with a GET call that carries the session's access token, and
 * posts the "Result" string of the JSON reply as a TextHolder. Any throwable reaches
 * shouldReRunOnThrowable, which posts RequestFailedEvent and cancels the job: a non-200 reply, a
 * failed call or a reply without "Result".
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.RequestFailedEvent;
import app.payload.TextHolder;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server for the payment client token and posts it as a TextHolder; a failure posts
 * RequestFailedEvent.
 */
public class ClientTokenJob extends BaseApiJob {

    public ClientTokenJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(10));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.buildUrl("https://service.example/Api/Payment", "ClientToken",
                "accessToken", accessToken);

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // A cancelled job returns here quietly: neither a token nor a failure event is posted.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            // On a non-200 reply the parsed error goes to EditTextUtils.reportError first. The
            // throw then also leads to RequestFailedEvent, so this failure is reported both ways.
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // getString throws when the key is missing, which ends the job like any other failure.
        String clientToken = new JSONObject(result).getString("Result");
        EventBus.getDefault().post(new TextHolder(clientToken));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new RequestFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
