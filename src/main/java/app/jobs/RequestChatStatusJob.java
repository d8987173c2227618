/*
 * Sends a requested status for a chat room to the server and broadcasts the result. onRun puts
 * chatRoomId and status in the query of a blocking GET, and a non-200 reply becomes a thrown
 * MyException. On success it posts two sticky events, then a StatusRecord carrying the room, the
 * requested status and the parsed ResultStatus. A failure handed to shouldReRunOnThrowable posts
 * ChatStatusFailedEvent and cancels without retry.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.ResultStatus;

import app.common.UserSession;
import app.payload.ChatStatusFailedEvent;
import app.core.payload.IncomingRequestUpdateEvent;
import app.core.payload.IncomingRequestEvent;
import app.payload.StatusRecord;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class RequestChatStatusJob extends BaseApiJob {

    public long chatRoomId;
    /**
     * Passed through unchanged as the status query parameter and echoed in StatusRecord; this job
     * attaches no meaning to the number.
     */
    public int status;

    public RequestChatStatusJob(BaseActivity activity, long chatRoomId, int status) {
        super(activity, EditTextUtils.createParams(1000));
        this.chatRoomId = chatRoomId;
        this.status = status;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);

        Uri.Builder apiUri = EditTextUtils.buildUriBuilder("https://portal.example/Api/Chat", "RequestStatus",
                "accessToken", token)
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId));
        // For chatRoomId 12 and status 2 the query holds accessToken, chatRoomId=12 and then
        // status=2.
        String url = EditTextUtils.appendIntParam(status, apiUri, "status");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request,
                "GET", url, "Content-Type", "application/json").withResponse().get();

        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        // Sticky posts are kept by EventBus, so subscribers that register later still receive the
        // latest IncomingRequestEvent and IncomingRequestUpdateEvent.
        EventBus.getDefault().postSticky(new IncomingRequestEvent());
        EventBus.getDefault().postSticky(new IncomingRequestUpdateEvent());
        EventBus.getDefault().post(new StatusRecord(chatRoomId, status, ResultStatus.fromJson(result)));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new ChatStatusFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
