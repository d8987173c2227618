/*
 * Loads the chatbot's selectable options from a server path given by the caller and posts them as
 * ChatbotSelectList. The job needs a network connection and is single-instance, so at most one
 * such job waits in the queue. onRun appends the token to the path, blocks on a GET and throws
 * MyException on a non-200 reply. It skips posting if the job was cancelled in the meantime. A
 * failure handed to shouldReRunOnThrowable posts ChatbotSelectFailedEvent and cancels.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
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
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetChatbotResponseJob extends BaseApiJob {

    /**
     * Relative to the portal root and concatenated as is, so it must already end in "?" or "&":
     * "Api/Options?step=2&" yields ".../Api/Options?step=2&accessToken=<token>".
     */
    public String path;

    public GetChatbotResponseJob(BaseActivity activity, String path) {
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

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request,
                "GET", url, "Content-Type", "application/json").withResponse().get();
        if (isCancelled()) {
            return;
        }

        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        EventBus.getDefault().post(new ChatbotSelectList(ChatbotSelectListResponse.toList(result)));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new ChatbotSelectFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
