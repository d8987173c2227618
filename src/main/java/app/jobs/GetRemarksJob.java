package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Remark;

import app.common.UserSession;
import app.payload.RemarkList;
import app.payload.RemarksFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Fetches one page of remarks for goalId: take items after skipping skip.
 */
public class GetRemarksJob extends BaseApiJob {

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

        // Query order is accessToken, goalId, take, then skip from appendIntParam.
        Uri.Builder apiUri = EditTextUtils.buildUriBuilder("https://portal.example/Api/PatientGoal", "GetRemarks",
                "accessToken", token)
                .appendQueryParameter("goalId", String.valueOf(goalId))
                .appendQueryParameter("take", String.valueOf(take));
        String url = EditTextUtils.appendIntParam(skip, apiUri, "skip");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareRequest(request,
                "GET", url, "Content-Type", "application/json")).B()).get();
        // A job cancelled during the call returns without posting a list or a failure event.
        if (isCancelled()) {
            return;
        }

        String result = (String) response.b;
        if (response.d.b != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, o.a.a.c_2.b());
            throw e;
        }

        List<Remark> remarks = Remark.toList(result);
        // goalId travels with the list so listeners can tell which goal the remarks belong to.
        o.a.a.c_2.b().f(new RemarkList(remarks, goalId));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure, including a parse error, posts RemarksFailedEvent(goalId) and cancels
        // without retry.
        o.a.a.c_2.b().f(new RemarksFailedEvent(goalId));
        return RetryConstraint.CANCEL;
    }
}
