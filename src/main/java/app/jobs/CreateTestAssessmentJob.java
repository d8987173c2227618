/*
 * Sends a doctor's TestAssessment, serialized with toJson, as the body of a POST whose URL carries
 * the access token and the chat room id. The reply is parsed back into a new TestAssessment and
 * posted in TestAssessmentCreatedEvent, so subscribers get the server's version rather than the
 * object passed in. Any throwable posts TestAssessmentCreateFailedEvent and cancels the job,
 * including a non-200 reply already handed to EditTextUtils.reportError.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TestAssessment;

import app.common.UserSession;
import app.payload.TestAssessmentCreateFailedEvent;
import app.payload.TestAssessmentCreatedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends a test assessment that a doctor made for the patient of a chat room.
 */
public class CreateTestAssessmentJob extends BaseApiJob {

    public long chatRoomId;
    public TestAssessment assessment;

    public CreateTestAssessmentJob(BaseActivity activity, long chatRoomId, TestAssessment assessment) {
        super(activity, EditTextUtils.createParams(1000));
        this.chatRoomId = chatRoomId;
        this.assessment = assessment;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        // The chat room id is added to the Create URL by appendLongParam, whose string result is
        // the URL called below.
        String url = EditTextUtils.appendLongParam(chatRoomId,
                EditTextUtils.buildUriBuilder("https://service.example/Api/TestAssessment", "Create", "accessToken", accessToken),
                "chatRoomId");

        Response<String> response = Ion.with(context).load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody(assessment.toJson())
                .asString().withResponse().get();

        // A job cancelled during the call returns here and posts neither event.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // Parsing happens only after the status check, so an error body is never read as an
        // assessment. A reply that fails to parse still counts as a failure and posts the failed
        // event.
        TestAssessment created = TestAssessment.fromJson(result);
        EventBus.getDefault().post(new TestAssessmentCreatedEvent(created));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new TestAssessmentCreateFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
