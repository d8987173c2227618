/*
 * Loads one team member by id from the server, caches it and broadcasts it. onRun blocks on a GET
 * request carrying the session token and doctorId. If the job was cancelled while it waited, it
 * stops silently. On HTTP 200 the JSON is parsed into a Doctor, stored in the shared DataCache and
 * posted as DoctorRef. Any other status is reported and thrown, and the job is never retried.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Doctor;
import com.garrenia.model.MyException;

import app.common.DataCache;
import app.common.UserSession;
import app.payload.DoctorRef;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class FetchDoctorJob extends BaseApiJob {

    public long doctorId;

    public FetchDoctorJob(BaseActivity activity, long doctorId) {
        super(activity, EditTextUtils.createParams(10));
        this.doctorId = doctorId;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        final String url = EditTextUtils.appendLongParam(doctorId, EditTextUtils.buildUriBuilder("https://service.example/Api/Team", "Single", "accessToken", apiKey), "doctorId");

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> getRequest = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> rep = getRequest.withResponse();
        Response<String> response = rep.get();
        // A cancelled job returns without posting or throwing, so it ends quietly even if the
        // request succeeded.
        if (isCancelled()) {
            return;
        }

        String jsonString = response.getResult();
        if (response.getHeaders().code() == 200) {
            Doctor doctor = Doctor.fromJson(jsonString);
            // The cache is filled before the event is posted, so a subscriber that reads DataCache
            // when DoctorRef arrives finds this doctor.
            DataCache.Holder.INSTANCE.putDoctor(doctor);
            EventBus.getDefault().post(new DoctorRef(doctor));

        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable ends the job at once. No failure event is posted here, so server errors
        // reach listeners only through reportError.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
