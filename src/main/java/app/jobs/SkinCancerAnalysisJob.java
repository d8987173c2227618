package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.SkinCancerAI;

import app.common.UserSession;
import app.payload.SkinCancerAIHolder;
import app.payload.SkinCancerAnalysisFailedEvent;

import e.b.a.a.EditTextUtils;

import java.io.File;
import java.net.HttpURLConnection;

public class SkinCancerAnalysisJob extends Job {

    public Uri imageUri;
    /**
     * Sent as the "classifier" query parameter on every upload.
     */
    public String classifierName = "demo-org/Skin_17th_April_18";

    public SkinCancerAnalysisJob(Uri imageUri) {
        // Priority 1000, above the list jobs created with 10.
        super(new Params(1000));
        this.imageUri = imageUri;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        String url = Uri.parse("https://api.clinic.example/Api/AI").buildUpon().appendPath("Medical")
                .appendQueryParameter("accessToken", token)
                .appendQueryParameter("classifier", classifierName)
                .toString();

        File image = b.v.a_2.g(context, imageUri);

        // If compression returns null, the original file is uploaded instead, and compressed then
        // points at the same file as image.
        File compressed = b.v.a_2.C(context, image, 512);
        if(compressed == null) {
            compressed = image;
        }

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.m("GET", url);
        request.g("file", compressed);

        e.k.b.b0 httpResponse =
                (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.e_2) request).e()).B()).get();
        // Temporary image files are removed only after a successful upload
        if(httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            // When compressed fell back to image, the second delete finds no file and returns
            // false without throwing.
            if(compressed != null) {
                compressed.delete();
            }

            if(image != null) {
                image.delete();
            }
        }
        String response = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        SkinCancerAI result = SkinCancerAI.fromJson(response);

        o.a.a.c_2.b().f(new SkinCancerAIHolder(result));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any failure, including upload or parse errors, posts one SkinCancerAnalysisFailedEvent, and
     * the job is never rerun.
     */
    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                            int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new SkinCancerAnalysisFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
