/*
 * Fetches the banner list from the portal API on a job-queue worker and reports the outcome over
 * the default EventBus. onRun blocks on a GET request. On HTTP 200 it parses the body into banners
 * and posts a BannerPage tagged with requestId. Any other status is parsed into a MyException,
 * reported and thrown. A throw from onRun reaches shouldReRunOnThrowable, which posts a
 * SignalEvent with the same requestId and cancels instead of retrying, so subscribers can match
 * either event to their request.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Banner;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.BannerPage;
import app.payload.SignalEvent;
import app.util.EditTextUtils;
import app.ui.base.BaseActivity;

import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

/**
 *  Get a list of banners.
 */
public class BannerListJob extends BaseApiJob {
    /**
     * Echoed back in BannerPage and SignalEvent so the caller can tell its own response apart from
     * those of other requests.
     */
    public int requestId;

    public BannerListJob(BaseActivity host, int requestId) {
        super(host, EditTextUtils.createParams(10));
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {
        // Do nothing.
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);
        Uri.Builder uriBuilder = Uri.parse("https://portal.example/Api/Banner")
                .buildUpon()
                .appendPath("list");

        String requestUrl = uriBuilder.toString();

        LoadBuilder<Builders.Any.B> rawRequest = Ion.with(context);
        Response<String> response = EditTextUtils.prepareCall(rawRequest, "GET", requestUrl,
                "Content-Type", "application/json").withResponse().get();
        // The blocking get() may return after the queue has cancelled the job, and returning here
        // drops the result without posting anything.
        if (isCancelled()) {
            return;
        }

        String responseBody = response.getResult();
        if (response.getHeaders().code() == 200) {
            List<Banner> banners = Banner.toList(responseBody);
            EventBus.getDefault().post(new BannerPage(banners, this.requestId));
        } else {
            MyException ex = MyException.parse(responseBody);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        EventBus.getDefault().post(new SignalEvent(requestId));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new SignalEvent(requestId));
        return RetryConstraint.CANCEL;
    }
}
