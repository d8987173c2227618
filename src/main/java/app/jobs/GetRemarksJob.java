/*
 * Fetches a page of remarks for one goal and posts them as RemarkList keyed by goalId. onRun puts
 * goalId, take and skip in the query and blocks on a GET. It drops the result if the job was
 * cancelled while waiting. A non-200 reply is parsed into MyException, reported and thrown, which
 * sends it to shouldReRunOnThrowable and the failure event posted there.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Remark;

import app.common.UserSession;
import app.payload.RemarkList;
import app.core.payload.RemarkListFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetRemarksJob extends BaseApiJob {

    /**
     * Sent as a query filter and echoed in both the success and the failure event, so subscribers
     * that show several goals can route each reply to the right one.
     */
    public long goalId;
    public int take, skip;

    public GetRemarksJob(BaseActivity activity, long goalId, int take, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.goalId = goalId;
        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);

        // For goalId 7, take 20 and skip 40 the query holds goalId=7, take=20 and skip=40, which
        // is the third page of 20 remarks.
        Uri.Builder apiUri = EditTextUtils.buildUriBuilder("https://portal.example/Api/PatientGoal", "GetRemarks",
                "accessToken", token)
                .appendQueryParameter("goalId", String.valueOf(goalId))
                .appendQueryParameter("take", String.valueOf(take));
        String url = EditTextUtils.appendIntParam(skip, apiUri, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request,
                "GET", url, "Content-Type", "application/json").withResponse().get();
        // The job was cancelled during the blocking call, so it returns without posting and no
        // stale list reaches a subscriber.
        if (isCancelled()) {
            return;
        }

        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        List<Remark> remarks = Remark.toList(result);
        EventBus.getDefault().post(new RemarkList(remarks, goalId));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure, including a parse error, posts RemarkListFailedEvent(goalId) and cancels
        // without retry.
        EventBus.getDefault().post(new RemarkListFailedEvent(goalId));
        return RetryConstraint.CANCEL;
    }
}
