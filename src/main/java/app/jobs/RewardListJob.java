/*
 * Loads a page of rewards filtered by the isValid flag and posts them as a RewardList. If the job
 * fails, it posts a FlagWrapper instead. The flag is carried in both events, so a receiver can
 * tell which of the two lists a result or a failure belongs to. A non-200 status is parsed into a
 * MyException, reported and thrown before the failure path runs.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Rewards;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.FlagWrapper;
import app.payload.RewardList;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class RewardListJob extends BaseApiJob {
    public int take;
    public int skip;
    /**
     * Sent as the query text true or false and echoed back in RewardList and FlagWrapper.
     */
    public boolean isValid;

    public RewardListJob(BaseActivity activity, int take, int skip, boolean isValid) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
        this.isValid = isValid;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://backend.example/Api/Reward", "List", "accessToken", accessToken)
                .appendQueryParameter("isValid", String.valueOf(isValid))
                .appendQueryParameter("take", String.valueOf(take));

        // skip is added last because appendIntParam returns the finished URL string rather than
        // the builder.
        String url = EditTextUtils.appendIntParam(skip, builder, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> responseFuture = httpCall.withResponse();
        Response<String> httpResponse = responseFuture.get();

        // A cancellation during the request returns without either event.
        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();

        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            List<Rewards> rewardList = Rewards.toList(result);
            EventBus.getDefault().post(new RewardList(rewardList, isValid));
        } else {
            // A non-200 status is reported here and then thrown, so shouldReRunOnThrowable still
            // posts FlagWrapper after the reported error.
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new FlagWrapper(this.isValid));
        return RetryConstraint.CANCEL;
    }
}
