package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotSelectListResponse;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatbotSelectFailedEvent;
import app.payload.ChatbotSelectList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

public class GetChatbotResponseJob extends BaseApiJob {

    public String path;

    public GetChatbotResponseJob(BaseActivity activity, String path) {
        // All chatbot fetches share the single-instance id GetChatbotDynamicResponseJob, so at
        // most one waits in the queue.
        super(activity, new Params(1000).requireNetwork()
                .singleInstanceBy("GetChatbotDynamicResponseJob"));
        this.path = path;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);
        String url = "https://portal.example/" + path + "accessToken=" + token;

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareRequest(request,
                "GET", url, "Content-Type", "application/json")).B()).get();
        // A cancelled job posts nothing.
        if (isCancelled()) {
            return;
        }

        String result = (String) response.b;
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        o.a.a.c_2.b().f(new ChatbotSelectList(ChatbotSelectListResponse.toList(result)));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts ChatbotSelectFailedEvent and cancels without retry.
        o.a.a.c_2.b().f(new ChatbotSelectFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
