/*
 * Fetches the positions of one corporate account and posts them as PositionList. Unlike the other
 * jobs it sends no access token: the URL holds only the GetCorporatePosition path and corporateId.
 * The GET is awaited, and a cancelled job stops there. A non-200 status is reported and thrown,
 * and an empty body posts nothing.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Position;

import java.util.List;

import app.payload.PositionList;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetCorporatePositionJob extends BaseApiJob {

    public int corporateId;

    public GetCorporatePositionJob(BaseActivity activity, int id) {
        super(activity, EditTextUtils.createParams(10));
        this.corporateId = id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        Uri.Builder url = Uri.parse("https://api.telecare.example/Api/Corperate")
                .buildUpon();

        url.appendPath("GetCorporatePosition");
        // appendIntParam adds corporateId to the builder and returns the finished URL string used
        // for the call.
        String requestUrl = EditTextUtils.appendIntParam(corporateId, url, "corporateId");

        LoadBuilder<Builders.Any.B> httpRequest = Ion.with(ctx);
        Response<String> httpResponse = EditTextUtils.prepareCall(httpRequest, "GET",
                requestUrl, "Content-Type", "application/json").withResponse().get();

        // If the job was cancelled during the request, the reply is dropped without any event.
        if (isCancelled()) return;

        String content = httpResponse.getResult();
        int statusCode = httpResponse.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
        // An empty or null body yields no PositionList, so listeners get no event on that path
        // rather than an empty list.
        if (!TextUtils.isEmpty(content)) {

            List<Position> list = Position.toList(content);

            EventBus.getDefault().post(new PositionList(list));
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No failure event is posted here; after a non-200 reply, the reportError call made before
        // the throw is all this job sends.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }


}
