package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.SignatureCredential;

import app.common.UserSession;
import app.payload.DispenseFailure;
import app.payload.DispenseResult;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import e.k.b.i0.d_2;

import o.a.a.c_2;

import org.json.JSONObject;

/**
 * Dispenses one prescription by sending the signature credential in the request body. The server's
 * boolean "Result" is published as a DispenseResult, and any thrown failure ends as a
 * DispenseFailure.
 */
public class DispenseMedicationJob extends BaseApiJob {

    public String prescriptionId;
    public SignatureCredential signature;

    public DispenseMedicationJob(BaseActivity activity, String prescriptionId, SignatureCredential credential) {
        super(activity, new Params(10));
        this.prescriptionId = prescriptionId;
        this.signature = credential;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        String API_ENDPOINT = "https://portal.clinic.example/Api/Prescription";
        String url = Uri.parse(API_ENDPOINT).buildUpon()
                .appendPath("DispenseMedication")
                .appendQueryParameter("accessToken", accessToken)
                .appendQueryParameter("prescriptionId", prescriptionId)
                .toString();

        u request = (u) i_2.d(context);
        request.f = true;
        request.m("POST", url);
        request.f("Content-Type", "application/json");
        request.b(signature.toJson());

        u.c_2 httpCall = (u.c_2) ((d_2) request).e();

        b0 response = (b0) ((e.k.a.o0.s) httpCall.B()).get();
        String result = (String) response.b;

        // Any status other than 200 is parsed as an error body, posted, and thrown, so the job
        // ends through shouldReRunOnThrowable.
        if (response.d.b != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.postException(ex, c_2.b());
            throw ex;
        }

        JSONObject json = new JSONObject(result);
        // If "Result" is missing or is not a boolean, getBoolean throws JSONException, which ends
        // the same way as an HTTP error.
        boolean dispense = json.getBoolean("Result");
        c_2.b().f(new DispenseResult(dispense));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        c_2.b().f(new DispenseFailure());
    }

    /**
     * Never retried: every throwable posts a DispenseFailure and cancels the job.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        c_2.b().f(new DispenseFailure());
        return RetryConstraint.CANCEL;
    }
}
