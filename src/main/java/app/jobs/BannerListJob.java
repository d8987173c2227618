package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Banner;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.BannerPage;
import app.payload.SignalEvent;
import app.support.EditTextUtils;
import app.ui.base.BaseActivity;

import java.util.List;

/**
 *  Get a list of banners.
 */
public class BannerListJob extends BaseApiJob {
    /**
     * Copied into every BannerPage and SignalEvent so subscribers can tell which request an event
     * answers.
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

        e.k.b.u rawRequest = (e.k.b.u) e.k.b.i_2.d(context);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) EditTextUtils.prepareCall(rawRequest, "GET", requestUrl,
                "Content-Type", "application/json")).B()).get();
        // A result that arrives after cancellation is dropped without posting BannerPage.
        if (isCancelled()) {
            return;
        }

        String responseBody = (String) response.b;
        if (response.d.b == 200) {
            List<Banner> banners = Banner.toList(responseBody);
            o.a.a.c_2.b().f(new BannerPage(banners, this.requestId));
        } else {
            MyException ex = MyException.parse(responseBody);
            EditTextUtils.logError(ex, o.a.a.c_2.b());
            throw ex;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // SignalEvent ends request requestId without a page; shouldReRunOnThrowable posts the same
        // event.
        o.a.a.c_2.b().f(new SignalEvent(requestId));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new SignalEvent(requestId));
        // No retry: the first failure ends the job once SignalEvent is posted.
        return RetryConstraint.CANCEL;
    }
}
