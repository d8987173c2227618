package app.jobs;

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

/**
 * Fetches one page of rewards filtered by isValid, with take items after skip.
 */
public class RewardListJob extends BaseApiJob {
    public int take;
    public int skip;
    public boolean isValid;

    public RewardListJob(BaseActivity activity, int take, int skip, boolean isValid) {
        super(activity, e.b.a.a.a_2.L(10));
        this.take = take;
        this.skip = skip;
        this.isValid = isValid;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        Uri.Builder builder = e.b.a.a.a_2.x("https://backend.example/Api/Reward", "List", "accessToken", accessToken)
                .appendQueryParameter("isValid", String.valueOf(isValid))
                .appendQueryParameter("take", String.valueOf(take));

        String url = e.b.a.a.a_2.N(skip, builder, "skip");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.u.c_2 httpCall = (e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url, "Content-Type", "application/json");
        e.k.a.o0.s responseFuture = (e.k.a.o0.s) httpCall.B();
        e.k.b.b0 httpResponse = (e.k.b.b0) responseFuture.get();

        // A cancelled job posts neither a list nor a failure.
        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;

        if (httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            List<Rewards> rewardList = Rewards.toList(result);
            // isValid travels with the list, so replies for the valid and invalid filters can be
            // told apart.
            o.a.a.c_2.b().f(new RewardList(rewardList, isValid));
        } else {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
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
        // A failure is reported as a FlagWrapper carrying the same isValid, with no retry.
        o.a.a.c_2.b().f(new FlagWrapper(this.isValid));
        return RetryConstraint.CANCEL;
    }
}
