/*
 * Loads the history of one biodata type for a user with a GET call whose URL carries the access
 * token, the user id and the type. The reply is parsed into Biodata, and only the list for the
 * requested type is posted. The BiodataTypeList posted on success and the TimedCount posted on
 * failure carry the same user id and type, so each result can be matched to its request. A non-200
 * reply goes to EditTextUtils.reportError before the failure event.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Biodata;

import app.common.UserSession;
import app.payload.BiodataTypeList;
import app.payload.TimedCount;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the history of one biodata type (1 to 9) of a user. The entries are posted as a
 * BiodataTypeList carrying the user id and the type; a failure posts TimedCount with the same pair.
 */
public class FetchBiodataHistoryJob extends BaseApiJob {

    public long userId;
    public int type;

    public FetchBiodataHistoryJob(BaseActivity activity, long userId, int type) {
        super(activity, EditTextUtils.createParams(10));
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://service.example/Api/Patient", "BiodataHistory",
                "accessToken", accessToken);
        builder.appendQueryParameter("userId", String.valueOf(userId));
        // The type is appended last with appendIntParam, which returns the finished URL string.
        String url = EditTextUtils.appendIntParam(type, builder, "type");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // When cancelled, the job returns without posting, so neither the list nor TimedCount
        // arrives.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        Biodata biodata = Biodata.fromJson(result);
        // Example: type 3 for user 42 posts biodata.getList(3) together with 42 and 3.
        EventBus.getDefault().post(new BiodataTypeList(biodata.getList(type), userId, type));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Posted for every throwable: a failed call, a status other than 200, or a parse error.
        EventBus.getDefault().post(new TimedCount(userId, type));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
