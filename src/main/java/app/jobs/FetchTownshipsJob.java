package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Township;

import app.payload.StateTownshipsFailed;
import app.payload.TownshipList;
import app.util.EditTextUtils;

import e.k.b.b0;
import e.k.b.i_2;
import e.k.b.u;
import e.k.b.i0.d_2;

import o.a.a.c_2;

import java.util.List;

/**
 * Extends Job directly rather than BaseApiJob, and sends no access token. The constructor argument
 * is stored as stateId and sent as the StateId query parameter.
 */
public class FetchTownshipsJob extends Job {

    public int stateId;

    public FetchTownshipsJob(int cityId) {
        super(EditTextUtils.newParams(1000));
        this.stateId = cityId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String API_ENDPOINT = "https://portal.clinic.example/Api/Township";
        String url = EditTextUtils.withIntQuery(stateId, Uri.parse(API_ENDPOINT).buildUpon()
                .appendPath("ListByState"), "StateId");


        u request = (u) i_2.d(context);
        request.f = true;
        request.m("POST", url);
        request.f("Content-Type", "application/json");
        request.b("");


        u.c_2 httpCall = (u.c_2) ((d_2) request).e();

        b0 response = (b0) ((e.k.a.o0.s) httpCall.B()).get();

        // A job cancelled during the request stops here and publishes no list.
        if (isCancelled()) return;

        String result = (String) response.b;
        if (response.d.b != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.postException(ex, c_2.b());
            throw ex;
        }

        List<Township> list = Township.toList(result);
        c_2.b().f(new TownshipList(list));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any throwable posts StateTownshipsFailed and cancels the job, with no retry.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        c_2.b().f(new StateTownshipsFailed());
        return RetryConstraint.CANCEL;
    }
}
