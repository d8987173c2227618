/*
 * Fetches the stored replies of one chatbot session and publishes them on the default EventBus.
 * The constructor fixes the session id and the queue params. onRun builds the
 * GetChatBotSessionHistory URL with the access token and the session id, waits on the Ion call,
 * and turns the body into a ChatbotReplyList. A throwable from onRun goes to
 * shouldReRunOnThrowable, which posts ChatbotReplyListFailedEvent and cancels the job.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.core.payload.ChatbotReplyListFailedEvent;
import app.payload.ChatbotReplyList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
import java.util.List;

public class ChatbotHistoryJob extends BaseApiJob {

    public int chatBotSessionId;

    public ChatbotHistoryJob(BaseActivity activity, int id) {
        // Priority 1000, and the job runs only while the network is available. The single-instance
        // tag includes the session id, so the queue merges a second fetch for the same session but
        // keeps fetches for different sessions apart.
        super(activity, new Params(1000)
                .requireNetwork()
                .singleInstanceBy("GetHistoryChatbotSessionJob" + id));
        this.chatBotSessionId = id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String API_ENDPOINT = "https://portal.clinic.example/Api/ChatBot";
        String url = EditTextUtils.appendIntParam(chatBotSessionId, EditTextUtils.buildUriBuilder(API_ENDPOINT, "GetChatBotSessionHistory", "accessToken", accessToken), "chatBotSessionId");

        Builders.Any.B request = Ion.with(context).load(url);

        ResponseFuture<String> httpCall = request.asString();

        // get() blocks this job's thread until Ion delivers the whole response, so the checks
        // below always see a finished reply.
        Response<String> response = httpCall.withResponse().get();

        // A job cancelled during the wait ends here without posting either the reply list or the
        // failure event.
        if (isCancelled()) return;
        String reply = response.getResult();

        if (response.getHeaders().code() != 200) {
            // A non-200 reply becomes an exception only while a user is logged in. When no user is
            // logged in, the error body falls through and is parsed as a reply list.
            if (UserSession.isLoggedIn(context)) {
                MyException ex = MyException.parse(reply);
                EditTextUtils.reportError(ex, EventBus.getDefault());
                throw ex;
            }
        }

        List<ChatbotResponse> replies = ChatbotResponse.toList(reply);
        EventBus.getDefault().post(new ChatbotReplyList(replies));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * Failures post ChatbotReplyListFailedEvent and are never retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new ChatbotReplyListFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
