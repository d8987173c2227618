/*
 * Registers a new account through the TPARegisterUser endpoint. On success it stores the returned
 * user and access token in UserSession and then announces AccountCreatedEvent. The request carries
 * no access token. The whole registration model is sent as a JSON string body, and the reply is
 * read as a User. A non-200 reply is parsed into MyException, reported through
 * EditTextUtils.reportError and thrown.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TPARegisterModel;
import com.garrenia.model.User;

import app.common.UserSession;
import app.core.payload.AccountCreateFailedEvent;
import app.core.payload.AccountCreatedEvent;
import app.ui.base.BaseActivity;

import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class TpaRegisterUserJob extends BaseApiJob {

    /**
     * Serialised with toJson on each run and sent as the request body.
     */
    public TPARegisterModel registerModel;

    public TpaRegisterUserJob(BaseActivity activity, TPARegisterModel registerModel) {
        // Priority 1000 in the job queue.
        super(activity, new Params(1000));
        this.registerModel = registerModel;
    }

    @Override public void onAdded() {
    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();

        String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/Account", "TPARegisterUser");

        Builders.Any.B request = Ion.with(context).load(url);
        request.setHeader("Content-Type", "application/json");
        // setStringBody sends the JSON text; the Content-Type header set above labels it as JSON.
        request.setStringBody(registerModel.toJson());

        ResponseFuture<String> call = request.asString();

        Future<Response<String>> future = call.withResponse();
        Response<String> httpResponse = future.get();

        // Cancellation during the request returns before anything is saved, so no partial session
        // is written.
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // Parsing the user is the only step between the status check and saving; if it throws,
        // nothing is stored and AccountCreateFailedEvent follows.
        User user = User.fromJson(response);

        // The user is stored before its token, and both are written before
        // AccountCreatedEvent, so listeners find a saved session.
        UserSession.saveUser(context, user);
        UserSession.saveToken(context, user.getAccessToken());
        EventBus.getDefault().post(new AccountCreatedEvent());
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any failure posts one AccountCreateFailedEvent, and registration is not retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                  int runCount, int maxRunCount) {
        EventBus.getDefault().post(new AccountCreateFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
