/*
 * Uploads an image to the AI service for skin analysis and posts the parsed SkinCancerAI result.
 * onRun copies the image behind imageUri to a local file with MiscUtils.downloadToFile and tries
 * MiscUtils.compressImage with 512. It falls back to the uncompressed copy when compression
 * returns null. The file is sent as multipart field "file", with the token and classifier name as
 * query values. A non-200 reply is reported and thrown as MyException, and any throwable posts
 * SkinCancerAnalysisFailedEvent and cancels.
 */
package app.jobs;

import app.util.MiscUtils;
import org.greenrobot.eventbus.EventBus;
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

import app.util.EditTextUtils;

import java.io.File;
import java.net.HttpURLConnection;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class SkinCancerAnalysisJob extends Job {

    /**
     * Source image; read once in onRun when it is copied to a local file.
     */
    public Uri imageUri;
    /**
     * Sent as the "classifier" query value; as a public field it can be replaced before the job
     * runs.
     */
    public String classifierName = "demo-org/Skin_17th_April_18";

    public SkinCancerAnalysisJob(Uri imageUri) {
        // Priority 1000 in the job queue.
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

        File image = MiscUtils.downloadToFile(context, imageUri);

        File compressed = MiscUtils.compressImage(context, image, 512);
        // compressImage may return null, in which case the original local copy is uploaded
        // instead.
        if(compressed == null) {
            compressed = image;
        }

        Builders.Any.B request = Ion.with(context).load(url);
        request.setMultipartFile("file", compressed);

        // Blocks until the upload finishes and the server's reply arrives.
        Response<String> httpResponse =
                request.asString().withResponse().get();
        // Temporary image files are removed only after a successful upload
        if(httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            if(compressed != null) {
                compressed.delete();
            }

            if(image != null) {
                image.delete();
            }
        }
        String response = httpResponse.getResult();

        if (httpResponse.getHeaders().code() != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        // SkinCancerAI.fromJson turns the 200 body into the result object; a parse failure also
        // ends in SkinCancerAnalysisFailedEvent.
        SkinCancerAI result = SkinCancerAI.fromJson(response);

        EventBus.getDefault().post(new SkinCancerAIHolder(result));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                            int runCount, int maxRunCount) {
        EventBus.getDefault().post(new SkinCancerAnalysisFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
