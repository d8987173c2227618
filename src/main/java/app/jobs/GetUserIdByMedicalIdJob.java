/*
 * Looks up a user id for a medical id using the signed-in user's access token and posts it wrapped
 * in a TimestampCarrier. The URL is built with Uri.Builder, so the token and medical id are
 * percent-encoded as query values. onRun blocks on a GET prepared by EditTextUtils.prepareCall. It
 * throws a reported MyException on any non-200 reply, and otherwise reads the numeric "Result"
 * field from the JSON body.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.UserIdLookupFailedEvent;
import app.payload.TimestampCarrier;
import app.ui.base.BaseActivity;

import app.util.EditTextUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

/**
 * Get user id by medical id
 */
public class GetUserIdByMedicalIdJob extends BaseApiJob {

    /**
     * Sent as the "MedicalId" query parameter, with that capitalisation.
     */
    public String medicalId;

    public GetUserIdByMedicalIdJob(BaseActivity activity, String medicalId) {
        super(activity, EditTextUtils.createParams(1000));
        this.medicalId = medicalId;
    }

    @Override public void onAdded() {
    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        // The token is read when the job runs, not when it is created, so a token saved between
        // enqueue and run is the one used.
        String token = UserSession.getToken(context);

        // Example: a medicalId of "A 1" is sent as MedicalId=A%201 after the builder encodes it.
        String url = Uri.parse("https://api.clinic.example/Api/Account").buildUpon()
                .appendPath("GetUserIdByMedicalId")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("MedicalId", medicalId)
                .toString();

        LoadBuilder<Builders.Any.B> request = Ion.with(context);

        ResponseFuture<String> call = EditTextUtils.prepareCall(request, "GET", url, "Content-Type",
                "application/json");
        Response<String> httpResponse = call.withResponse().get();

        // Cancellation during the request skips parsing and posts nothing.
        if (isCancelled()) {
            return;
        }

        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        JSONObject jsonObject = new JSONObject(response);

        // getLong throws JSONException when "Result" is missing or not numeric, which ends in
        // UserIdLookupFailedEvent.
        long userId = jsonObject.getLong("Result");
        // The looked-up id is the only value handed to the TimestampCarrier event.
        EventBus.getDefault().post(new TimestampCarrier(userId));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Every failure posts one UserIdLookupFailedEvent, and the job never reruns.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new UserIdLookupFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
