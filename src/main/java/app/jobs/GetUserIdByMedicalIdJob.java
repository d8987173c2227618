package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.GetUserIdFailedEvent;
import app.payload.TimestampCarrier;
import app.ui.base.BaseActivity;

import e.b.a.a.EditTextUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Get user id by medical id
 */
public class GetUserIdByMedicalIdJob extends BaseApiJob {

    public String medicalId;

    public GetUserIdByMedicalIdJob(BaseActivity activity, String medicalId) {
        super(activity, EditTextUtils.createParams(1000));
        this.medicalId = medicalId;
    }

    @Override public void onAdded() {
    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        // medicalId is sent as the "MedicalId" query parameter, with the capitalisation kept as
        // written.
        String url = Uri.parse("https://api.clinic.example/Api/Account").buildUpon()
                .appendPath("GetUserIdByMedicalId")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("MedicalId", medicalId)
                .toString();

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);

        e.k.b.u.c_2 call = (e.k.b.u.c_2) EditTextUtils.configureRequest(request, "GET", url, "Content-Type",
                "application/json");
        e.k.b.b0 httpResponse = (e.k.b.b0) ((e.k.a.o0.s) call.B()).get();

        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        JSONObject jsonObject = new JSONObject(response);

        // getLong throws JSONException when "Result" is missing or not numeric, which ends in
        // GetUserIdFailedEvent.
        long userId = jsonObject.getLong("Result");
        // Here TimestampCarrier carries the user id, not a time.
        o.a.a.c_2.b().f(new TimestampCarrier(userId));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Every failure posts one GetUserIdFailedEvent, and the job never reruns.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new GetUserIdFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
