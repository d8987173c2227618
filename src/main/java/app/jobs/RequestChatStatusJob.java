package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.ResultStatus;

import app.common.UserSession;
import app.payload.ChatStatusFailedEvent;
import app.payload.ChatStatusSyncEvent;
import app.payload.ChatStatusUpdatedEvent;
import app.payload.StatusRecord;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;

/**
 * Sends a new status value for chatRoomId.
 */
public class RequestChatStatusJob extends BaseApiJob {

    public long chatRoomId;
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
        // status goes last, after accessToken and chatRoomId.
        String url = EditTextUtils.appendIntParam(status, apiUri, "status");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareRequest(request,
                "GET", url, "Content-Type", "application/json")).B()).get();

        // There is no isCancelled check here, so the result is handled whether or not the job was
        // cancelled.
        String result = (String) response.b;
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        // Both events go out before ResultStatus.fromJson runs. If parsing then throws, listeners
        // have already seen them and also receive ChatStatusFailedEvent.
        o.a.a.c_2.b().i(new ChatStatusUpdatedEvent());
        o.a.a.c_2.b().i(new ChatStatusSyncEvent());
        o.a.a.c_2.b().f(new StatusRecord(chatRoomId, status, ResultStatus.fromJson(result)));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure posts ChatStatusFailedEvent and cancels without retry.
        o.a.a.c_2.b().f(new ChatStatusFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
