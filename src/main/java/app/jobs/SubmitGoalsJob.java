/*
 * Creates a goal as a blocking POST: the room id goes in the URL query and the Goals object,
 * serialised by toJson, is the JSON body. The version the server returns is parsed and posted, not
 * sticky, with the room id so a subscriber can tell which room it belongs to. Any throwable posts
 * ElapsedTime with the same room id and cancels the job without a retry.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Goals;

import app.common.UserSession;
import app.payload.ElapsedTime;
import app.payload.GoalsTimestamp;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates a goal in a chat room. The stored goal comes back as a GoalsTimestamp carrying the room
 * id; a failure posts ElapsedTime with the room id.
 */
public class SubmitGoalsJob extends BaseApiJob {

    /**
     * chatRoomId is sent as a long query parameter and echoed in both the success event and the
     * failure event.
     */
    public long chatRoomId;
    public Goals goals;

    public SubmitGoalsJob(BaseActivity activity, long chatRoomId, Goals goals) {
        super(activity, EditTextUtils.createParams(1000));
        this.chatRoomId = chatRoomId;
        this.goals = goals;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String url = EditTextUtils.appendLongParam(chatRoomId,
                EditTextUtils.buildUriBuilder("https://service.example/Api/PatientGoal", "Create", "accessToken", accessToken),
                "chatRoomId");

        Response<String> response = Ion.with(context).load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody(goals.toJson())
                .asString().withResponse().get();

        // A cancelled job posts neither event, because this early return never reaches
        // shouldReRunOnThrowable.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // The goal that was sent is not reused; the posted goal is the one parsed from the
        // server's reply.
        Goals created = Goals.fromJson(result);
        EventBus.getDefault().post(new GoalsTimestamp(created, chatRoomId));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new ElapsedTime(chatRoomId));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
