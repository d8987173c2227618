package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotResponse;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatbotFailure;
import app.payload.ChatbotReplyList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;

import o.a.a.c_2;

import java.util.List;

/**
 * Loads the message history of one chatbot session and publishes it as a ChatbotReplyList.
 */
public class ChatbotHistoryJob extends BaseApiJob {

    public int chatBotSessionId;

    public ChatbotHistoryJob(BaseActivity activity, int id) {
        // The job waits for network. singleInstanceBy keeps at most one queued history job under
        // this id, so repeated requests while one is waiting are not queued again.
        super(activity, new Params(1000)
                .requireNetwork()
                .singleInstanceBy("GetHistoryChatbotSessionJob"));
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
        String url = EditTextUtils.withIntQuery(chatBotSessionId, EditTextUtils.pathWithQuery(API_ENDPOINT, "GetChatBotSessionHistory", "accessToken", accessToken), "chatBotSessionId");

        u request = (u) i_2.d(context);
        request.m("GET", url);

        u.c_2 httpCall = (u.c_2) request.e();

        b0 response = (b0) ((e.k.a.o0.s) httpCall.B()).get();

        // A cancelled job stops here without publishing.
        if (isCancelled()) return;
        String reply = (String) response.b;

        // A non-200 reply is raised only while the user is logged in. Otherwise the body is still
        // parsed below as a reply list.
        if (response.d.b != 200) {
            if (UserSession.isLoggedIn(context)) {
                MyException ex = MyException.parse(reply);
                EditTextUtils.postException(ex, c_2.b());
                throw ex;
            }
        }

        List<ChatbotResponse> replies = ChatbotResponse.toList(reply);
        c_2.b().f(new ChatbotReplyList(replies));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * Failures post ChatbotFailure and are never retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        c_2.b().f(new ChatbotFailure());
        return RetryConstraint.CANCEL;
    }
}
