/*
 * Requests one page of corporates, chosen by skip and take, from an endpoint called without an
 * access token, and posts the parsed list as a CorporateList. A 200 response with an empty body
 * posts nothing. A failure is reported and thrown, but shouldReRunOnThrowable only cancels. In
 * both cases a caller waiting for a list event receives none.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Corporate;
import com.garrenia.model.MyException;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.CorporateList;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class CorporateListJob extends BaseApiJob {
    public int skip;
    public int take;

    public CorporateListJob(BaseActivity activity, int skip, int take) {
        super(activity, EditTextUtils.createParams(10));
        this.skip = skip;
        this.take = take;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        UserSession.getToken(ctx);

        // skip is added directly to the builder. appendIntParam adds take and returns the finished
        // URL as a string, so it has to be the last step.
        Uri.Builder builder = Uri.parse("https://backend.example/Api/Corperate").buildUpon()
                .appendPath("GetCorporateListMobile")
                .appendQueryParameter("skip", String.valueOf(skip));

        String url = EditTextUtils.appendIntParam(take, builder, "take"); // no accessToken

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> responseFuture = httpCall.withResponse();
        Response<String> httpResponse = responseFuture.get();

        // If the job was cancelled while the request was in flight, nothing is posted and no error
        // is reported.
        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();

        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            // TextUtils.isEmpty treats both a null body and an empty body as empty.
            if (!TextUtils.isEmpty(result)) {
                List<Corporate> corporateList = Corporate.toList(result);
                EventBus.getDefault().post(new CorporateList(corporateList));
            }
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
        return RetryConstraint.CANCEL;
    }
}
