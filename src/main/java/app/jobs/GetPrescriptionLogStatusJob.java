/*
 * Fetches one page of log status entries for a dispatch and posts them as LogStatusList, tagged
 * with the caller's prescriptionPage. onRun builds the query from dispatchId, skip and take,
 * blocks on a GET and returns quietly if the job was cancelled. A non-200 reply is reported and
 * thrown as MyException. shouldReRunOnThrowable then cancels without posting, so a failure brings
 * subscribers no LogStatusList and no failure event from this class.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.LogStatus;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.LogStatusList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetPrescriptionLogStatusJob extends BaseApiJob {

    public String dispatchId;
    public int skip;
    public int take;
    /**
     * Never sent to the server; it is only echoed in the posted event so a subscriber can tell
     * which page the statuses belong to.
     */
    public int prescriptionPage;

    public GetPrescriptionLogStatusJob(BaseActivity activity, String dispatchId, int skip, int take,
                                       int prescriptionPage) {
        super(activity, EditTextUtils.createParams(10));
        this.skip = skip;
        this.take = take;
        this.prescriptionPage = prescriptionPage;
        this.dispatchId = dispatchId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);

        // Unlike the other jobs, this one builds the Uri directly; with dispatchId "D1", skip 0
        // and take 10 the query holds accessToken, dispatchId=D1, skip=0 and finally take=10.
        Uri.Builder apiUri = Uri.parse("https://portal.example/Api/Corperate").buildUpon()
                .appendPath("GetPrescriptionLogStatus")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("dispatchId", dispatchId)
                .appendQueryParameter("skip", String.valueOf(skip));
        String url = EditTextUtils.appendIntParam(take, apiUri, "take");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request,
                "GET", url, "Content-Type", "application/json").withResponse().get();
        if (isCancelled()) {
            return;
        }

        String result = response.getResult();
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }

        // An empty body posts nothing, so subscribers get no event at all rather than an empty
        // list.
        if (!TextUtils.isEmpty(result)) {
            List<LogStatus> statuses = LogStatus.toList(result);
            EventBus.getDefault().post(new LogStatusList(prescriptionPage, statuses));
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
