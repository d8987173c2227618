/*
 * Tells the server that the user is leaving a chat room, then clears the app's current-room sticky
 * state. onRun sends a PUT with an empty body to the Exit endpoint, with the token and chatRoomId
 * in the query, and waits for the reply. Unlike the BaseApiJob jobs, this one extends Job directly
 * and takes no activity. A non-200 reply is reported and thrown. The retry hook then posts
 * DeadlineValue for the room and cancels, while onCancel posts nothing.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatRoomRef;
import app.payload.ChatRoomExitedEvent;
import app.payload.DeadlineValue;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.async.future.Future;

public class ExitChatRoomJob extends Job {

    public long chatRoomId;

    public ExitChatRoomJob(long id) {
        super(EditTextUtils.createParams(1000));
        this.chatRoomId = id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getToken(ctx);

        String url = "https://api.telecare.example/Api/Chat";
        url = EditTextUtils.appendLongParam(this.chatRoomId, EditTextUtils.buildUriBuilder(url, "Exit", "accessToken", accessToken), "chatRoomId");

        // The PUT method is named explicitly, and the body stays empty because all input travels
        // in the URL.
        Builders.Any.B httpRequest = Ion.with(ctx).load("PUT", url);
        httpRequest.addHeader("Content-Type", "application/json");
        httpRequest.setStringBody("");

        Future<Response<String>> ff = httpRequest.asString().withResponse();
        Response<String> hp = ff.get();

        String out = hp.getResult();

        int statusCode = hp.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(out);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // The sticky ChatRoomRef is already gone when ChatRoomExitedEvent is posted, so a
        // subscriber handling the exit cannot pick up the old room from the sticky store.
        EventBus.getDefault().removeStickyEvent(ChatRoomRef.class);
        EventBus.getDefault().post(new ChatRoomExitedEvent(chatRoomId));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Failure carries the room id, so a listener can tell which room's exit did not go
        // through.
        EventBus.getDefault().post(new DeadlineValue(chatRoomId));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
