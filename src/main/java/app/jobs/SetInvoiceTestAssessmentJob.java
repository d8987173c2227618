/*
 * Sends the chosen test packages for one chat room to SetInvoiceTestAssessment. The request body
 * is a JSON array, and the chat room id and remark go in the query string. The server's reply is
 * parsed into a TestAssessment and posted as an AssessmentWrapper. A non-200 reply is reported and
 * thrown, and every throwable becomes TestAssessmentFailure with no retry.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TestAssessment;
import com.garrenia.model.TestPackage;

import app.common.UserSession;
import app.payload.AssessmentWrapper;
import app.payload.TestAssessmentFailure;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import app.util.MiscUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
import java.util.List;

public class SetInvoiceTestAssessmentJob extends BaseApiJob {

    public long chatRoomId;
    public String remark;
    public List<TestPackage> testPackages;

    public SetInvoiceTestAssessmentJob(BaseActivity activity, long chatRoomId,
                                       String remark, List<TestPackage> testPackages) {
        // Priority 10, with no network requirement, single-instance tag or group.
        super(activity, new Params(10));
        this.chatRoomId = chatRoomId;
        this.remark = remark;
        this.testPackages = testPackages;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);

        long rid = chatRoomId;
        String rm = remark;

        String API_ENDPOINT = "https://portal.clinic.example/Api/TestAssessment";
        // Uri.Builder percent-encodes the remark, so spaces and symbols in free text do not break
        // the query string.
        String url = EditTextUtils.buildUriBuilder(API_ENDPOINT, "SetInvoiceTestAssessment", "accessToken", accessToken)
                .appendQueryParameter("chatRoomId", String.valueOf(rid))
                .appendQueryParameter("remark", rm)
                .toString();

        Builders.Any.B request = Ion.with(context).load(url);
        request.addHeader("Content-Type", "application/json");
        // The whole list is serialised with the app's Gson instance. An empty list is sent as []
        // and a null list as the text null.
        request.setStringBody(MiscUtils.getGson().toJson(testPackages));

        ResponseFuture<String> httpCall = request.asString();

        Response<String> response = httpCall.withResponse().get();
        // A job cancelled during the request ends here silently, with neither the assessment nor
        // the failure event posted.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        TestAssessment assessment = TestAssessment.fromJson(result);
        EventBus.getDefault().post(new AssessmentWrapper(assessment));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new app.payload.TestAssessmentFailure());
        return RetryConstraint.CANCEL;
    }
}
