package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotInteractRequest;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatbotReply;
import app.payload.ChatbotRequestFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Sends one ChatbotInteractRequest and posts the parsed reply.
 */
public class PostChatbotRequestJob extends BaseApiJob {

    /**
     * The local request built in onRun shadows this field, which is why the body is read through
     * this.request.
     */
    public ChatbotInteractRequest request;

    public PostChatbotRequestJob(BaseActivity activity, ChatbotInteractRequest request) {
        // Uses single-instance id PostChatbotRequestJob, so at most one request waits in the queue
        // at a time.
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
        String url = EditTextUtils.buildRequestUrl("https://portal.example/Api/ChatBot", "Interact",
                "accessToken", token);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.f("Content-Type", "application/json");
        request.b(this.request.toJson());

        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) request).e()).B()).get();
        // A job cancelled during the call posts neither a reply nor a failure event.
        if (isCancelled()) {
            return;
        }

        String result = (String) response.b;
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        o.a.a.c_2.b().f(new ChatbotReply(ChatbotResponse.fromJson(result)));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts ChatbotRequestFailedEvent and cancels without retry.
        o.a.a.c_2.b().f(new ChatbotRequestFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
