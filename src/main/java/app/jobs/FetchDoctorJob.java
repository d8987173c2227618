package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Doctor;
import com.garrenia.model.MyException;

import app.common.DataCache;
import app.common.UserSession;
import app.payload.DoctorRef;
import app.ui.base.BaseActivity;
import e.b.a.a.EditTextUtils;
import e.k.a.o0.s;
import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import o.a.a.EventBus;

/**
 * Loads one doctor by id, stores it in DataCache and announces it with a DoctorRef event.
 */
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
        final String url = EditTextUtils.addIdParam(doctorId, EditTextUtils.buildUrl("https://service.example/Api/Team", "Single", "accessToken", apiKey), "doctorId");

        u request = (u) i_2.d(context);
        u.c_2 getRequest = (u.c_2) EditTextUtils.newCall(request, "GET", url, "Content-Type", "application/json");
        s rep = (s) getRequest.B();
        b0 response = (b0) rep.get();
        // If the job was cancelled while the request was in flight, nothing is cached, posted or
        // thrown.
        if (isCancelled()) {
            return;
        }

        String jsonString = (String) response.b;
        // Only status 200 counts as success; any other code is parsed as a MyException and thrown.
        if (response.d.b == 200) {
            Doctor doctor = Doctor.fromJson(jsonString);
            // The doctor is cached before the event is posted, so subscribers can already find it
            // in the cache.
            DataCache.Holder.INSTANCE.putDoctor(doctor);
            EventBus.getDefault().post(new DoctorRef(doctor));

        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.logError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No retry, and no failure event is posted from here.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
