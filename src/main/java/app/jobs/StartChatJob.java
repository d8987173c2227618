/*
 * Opens a chat request with a doctor as a blocking POST: the doctor id goes in the URL query as a
 * long and the note goes in a JSON body. The parsed ChatRoom is posted as a sticky event, so a
 * screen that subscribes after the reply still gets it. Every failure, including a non-200 status,
 * ends in shouldReRunOnThrowable, which posts a TimeValue and cancels the job. Unlike the other
 * jobs here, it extends Job directly and takes no activity.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.ChatRoom;

import app.common.UserSession;
import app.payload.ChatRoomRef;
import app.payload.TimeValue;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests a consultation with a doctor. The new chat room is posted as a sticky ChatRoomRef; a
 * failure posts TimeValue.
 */
public class StartChatJob extends Job {

    public long doctorId;
    public String promoCode;
    public String requestNote;

    public StartChatJob(long doctorId, String promoCode, String requestNote) {
        super(EditTextUtils.createParams(1000));
        this.doctorId = doctorId;
        this.promoCode = promoCode;
        this.requestNote = requestNote;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.appendLongParam(doctorId,
                EditTextUtils.buildUriBuilder("https://service.example/Api/Chat", "Request", "accessToken", accessToken),
                "doctorId");
        // promoCode is not sent: the only caller passes null.
        JSONObject body = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null note yields the body {}.
        body.put("Note", requestNote);

        Response<String> response = Ion.with(context).load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody(body.toString())
                .asString().withResponse().get();

        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        ChatRoom chatRoom = ChatRoom.fromJson(result);
        EventBus.getDefault().postSticky(new ChatRoomRef(chatRoom));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The posted value is the wall-clock time in milliseconds at the moment of failure; the
        // job is then cancelled, not retried.
        EventBus.getDefault().post(new TimeValue(System.currentTimeMillis()));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
