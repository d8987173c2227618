/*
 * Asks the chatbot endpoint for a chat session with a given doctor, passing the doctor id and
 * whether a new session is forced, and posts the parsed ChatbotSessionResponse inside a
 * ChatbotSessionHolder. The single-instance key GetChatbotSessionJob groups this job with any
 * other job created under that same key. A non-200 response is reported and thrown only while the
 * user is logged in. When logged out, the error body is parsed as a session response instead.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotSessionResponse;
import com.garrenia.model.MyException;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.core.payload.ChatbotSessionFailedEvent;
import app.payload.ChatbotSessionHolder;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class CreateChatSessionJob extends BaseApiJob {
    public long doctorId;
    /**
     * Sent by String.valueOf as the query text true or false.
     */
    public boolean forceNewSession;

    public CreateChatSessionJob(BaseActivity activity, long doctorId, boolean forceNewSession) {
        super(activity, new Params(1000)
                .requireNetwork()
                .singleInstanceBy("GetChatbotSessionJob"));
        this.doctorId = doctorId;
        this.forceNewSession = forceNewSession;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        String url = EditTextUtils.buildUriBuilder("https://backend.example/Api/ChatBot", "CreateChatSession", "accessToken", accessToken)
                .appendQueryParameter("doctorId", String.valueOf(doctorId))
                .appendQueryParameter("forceNewSession", String.valueOf(forceNewSession))
                .toString();

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> responseFuture = httpCall.withResponse();
        // A blocking wait. A cancellation seen afterwards ends the job silently, without
        // ChatbotSessionFailedEvent.
        Response<String> httpResponse = responseFuture.get();

        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();

        // A failed response is only reported while the user is logged in
        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK || !UserSession.isLoggedIn(ctx)) {
            // When logged out, this is also reached for error statuses, so fromJson may receive an
            // error body.
            ChatbotSessionResponse objChatRes = ChatbotSessionResponse.fromJson(result);
            EventBus.getDefault().post(new ChatbotSessionHolder(objChatRes));
        } else {
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable (network, parse or server error) sends ChatbotSessionFailedEvent and is never
        // retried.
        EventBus.getDefault().post(new ChatbotSessionFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
