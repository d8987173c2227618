package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Review;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.ReviewList;
import app.payload.ReviewListFailed;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Fetches one page of reviews for userId. It returns take items after skipping the first skip.
 */
public class ReviewListJob extends BaseApiJob {
    public int take;
    public int skip;
    public long userId;

    public ReviewListJob(BaseActivity activity, int take, int skip, long userId) {
        super(activity, e.b.a.a.a_2.L(10));
        this.take = take;
        this.skip = skip;
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        Uri.Builder builder = e.b.a.a.a_2.x("https://backend.example/Api/Review", "List", "accessToken", accessToken)
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip));

        String url = e.b.a.a.a_2.f(userId, builder, "userId");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.u.c_2 httpCall = (e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url, "Content-Type", "application/json");
        e.k.a.o0.s responseFuture = (e.k.a.o0.s) httpCall.B();
        e.k.b.b0 httpResponse = (e.k.b.b0) responseFuture.get();

        // Cancellation is checked only after the blocking get. A cancelled job posts no list and
        // no failure.
        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;
        // Unlike the chat session and account jobs, a non-200 reply here always throws, whether or
        // not the user is logged in.
        if (httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            List<Review> reviewList = Review.toList(result);
            o.a.a.c_2.b().f(new ReviewList(reviewList));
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
        // Every failure sends ReviewListFailed and ends the job with no retry.
        o.a.a.c_2.b().f(new ReviewListFailed());
        return RetryConstraint.CANCEL;
    }
}
