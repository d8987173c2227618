/*
 * Fetches one page of categories and hands it back to the caller tagged with callbackId. onRun
 * builds a Categories URL with the token, take and skip, sends a GET through
 * EditTextUtils.prepareCall and waits for the reply. If the job was cancelled in the meantime,
 * nothing is posted. A non-200 reply is reported and thrown, which makes the retry hook post
 * CategoryListFailedEvent and cancel. On success the JSON is parsed into Category objects and
 * posted as CategoryList.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Category;
import com.garrenia.model.MyException;

import java.util.List;

import app.common.UserSession;
import app.payload.CategoryList;
import app.core.payload.CategoryListFailedEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetCategoriesJob extends BaseApiJob {
    public int take;
    public int skip;
    /**
     * Echoed back inside CategoryList so that a listener can match the reply to the request that
     * asked for it.
     */
    public int callbackId;

    public GetCategoriesJob(BaseActivity activity, int take, int skip, int callbackId) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
        this.callbackId = callbackId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getToken(ctx);

        String url = "https://api.telecare.example/Api/Team";
        Uri.Builder b = EditTextUtils.buildUriBuilder(url, "Categories", "accessToken", accessToken);
        // take is appended directly, while skip goes through appendIntParam, whose returned string
        // becomes the request URL; for example take 20 with skip 40 asks for the third page of 20.
        b.appendQueryParameter("take", String.valueOf(take));
        url = EditTextUtils.appendIntParam(this.skip, b, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request, "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // Cancellation is checked only after the blocking call returns, so a cancelled job still
        // waits for the network but then posts no result and throws nothing.
        if (isCancelled()) return;

        String content = response.getResult();
        int statusCode = response.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
        // Parsing runs only after the status check; a parse error thrown here also ends in
        // CategoryListFailedEvent through the retry hook.
        List<Category> list = Category.toList(content);
        EventBus.getDefault().post(new CategoryList(list, callbackId));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new CategoryListFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

}
