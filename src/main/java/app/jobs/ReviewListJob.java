/*
 * Loads a page of reviews for one user, chosen by take, skip and userId, using the session token,
 * and posts the parsed list as a ReviewList. A non-200 response is parsed into a MyException,
 * reported on the EventBus and thrown. shouldReRunOnThrowable then posts ReviewListFailedEvent and
 * cancels.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Review;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.ReviewList;
import app.core.payload.ReviewListFailedEvent;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class ReviewListJob extends BaseApiJob {
    public int take;
    public int skip;
    /**
     * Added last through appendLongParam, which also turns the builder into the final URL string.
     */
    public long userId;

    public ReviewListJob(BaseActivity activity, int take, int skip, long userId) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
        this.userId = userId;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://backend.example/Api/Review", "List", "accessToken", accessToken)
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip));

        String url = EditTextUtils.appendLongParam(userId, builder, "userId");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> responseFuture = httpCall.withResponse();
        Response<String> httpResponse = responseFuture.get();

        // A cancellation during the blocking request ends the job with no list and no failure
        // event.
        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();
        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            // The body is passed to Review.toList as is, and the event is posted with whatever
            // that returns.
            List<Review> reviewList = Review.toList(result);
            // The event carries only the list, not userId, take or skip. A receiver with several
            // of these jobs pending cannot tell from the event which request it answers.
            EventBus.getDefault().post(new ReviewList(reviewList));
        } else {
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
        // Every failure sends ReviewListFailedEvent and ends the job with no retry.
        EventBus.getDefault().post(new ReviewListFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
