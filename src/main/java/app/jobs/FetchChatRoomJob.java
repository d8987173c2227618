/*
 * Loads one chat room by id with a GET call that carries the access token and chatRoomId. A 200
 * reply is parsed with ChatRoom.fromJson and posted in a ChatRoomHolder. A non-200 reply is parsed
 * as MyException, passed to EditTextUtils.reportError and rethrown. That throwable, like a failed
 * call or a parse error, reaches shouldReRunOnThrowable, which posts ChatRoomFailedEvent and
 * cancels the job.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.ChatRoom;

import app.common.UserSession;
import app.payload.ChatRoomFailedEvent;
import app.payload.ChatRoomHolder;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads one chat room and posts it as a ChatRoomHolder; a failure posts ChatRoomFailedEvent.
 */
public class FetchChatRoomJob extends BaseApiJob {

    public long chatRoomId;

    public FetchChatRoomJob(BaseActivity activity, long chatRoomId) {
        super(activity, EditTextUtils.createParams(10));
        this.chatRoomId = chatRoomId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        // The id goes in as a query parameter of the Single call, and appendLongParam returns the
        // finished URL string.
        String url = EditTextUtils.appendLongParam(chatRoomId,
                EditTextUtils.buildUriBuilder("https://service.example/Api/Chat", "Single", "accessToken", accessToken),
                "chatRoomId");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // A cancelled job posts neither the room nor the failure event.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // The room is parsed only after the 200 check, so an error body is never read as a
        // ChatRoom.
        ChatRoom chatRoom = ChatRoom.fromJson(result);
        EventBus.getDefault().post(new ChatRoomHolder(chatRoom));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new ChatRoomFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
