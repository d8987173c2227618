/*
 * Sends one user interaction to the chatbot and posts the parsed reply as ChatbotReply.
 * requireNetwork holds the job until a connection exists, and the single-instance id keeps at most
 * one such job waiting in the queue. onRun posts the serialized request with the session token and
 * blocks for the reply. It returns silently if the job was cancelled and throws MyException on a
 * non-200 status. Failures end in ChatbotReplyFailedEvent.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotInteractRequest;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatbotReply;
import app.core.payload.ChatbotReplyFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class PostChatbotRequestJob extends BaseApiJob {

    /**
     * Serialized into the POST body by onRun; the local Ion builder there reuses the name request,
     * so the field must be read as this.request.
     */
    public ChatbotInteractRequest request;

    public PostChatbotRequestJob(BaseActivity activity, ChatbotInteractRequest request) {
        super(activity, new Params(1000).requireNetwork()
                .singleInstanceBy("PostChatbotRequestJob"));
        this.request = request;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);
        String url = EditTextUtils.buildUrl("https://portal.example/Api/ChatBot", "Interact",
                "accessToken", token);

        Builders.Any.B request = Ion.with(ctx).load(url);
        request.addHeader("Content-Type", "application/json");
        // this.request is the interaction model, not the Ion builder declared above under the same
        // name.
        request.setStringBody(this.request.toJson());

        Response<String> response = request.asString().withResponse().get();
        if (isCancelled()) {
            return;
        }

        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        // The reply is parsed once into a ChatbotResponse and wrapped, so subscribers receive a
        // model object rather than the raw JSON.
        EventBus.getDefault().post(new ChatbotReply(ChatbotResponse.fromJson(result)));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts ChatbotReplyFailedEvent and cancels without retry.
        EventBus.getDefault().post(new ChatbotReplyFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
