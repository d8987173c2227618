package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.LabTest;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.LabTestList;
import app.payload.LabTestListFailedEvent;
import app.ui.base.BaseActivity;

import e.b.a.a.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Get list of lab tests
 */
public class LabTestListJob extends BaseApiJob {

    public int take;
    public int skip;

    /**
     * take and skip go into the request as query parameters. The delivered LabTestList carries
     * neither, so a listener cannot tell which page it received.
     */
    public LabTestListJob(BaseActivity activity, int take, int skip) {
        super(activity, new Params(10));
        this.take = take;
        this.skip = skip;
    }

    @Override public void onAdded() {

    }

    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String token = UserSession.getToken(context);

        Uri.Builder uriBuilder =
                EditTextUtils.buildApiUriBuilder("https://api.clinic.example/Api/Prescription", "LabTestList",
                        "accessToken", token)
                        .appendQueryParameter("take", String.valueOf(take));
        String searchWithPagingUrl = EditTextUtils.buildPagedUrl(skip, uriBuilder, "skip");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        e.k.b.u.c_2 call = (e.k.b.u.c_2) EditTextUtils.configureRequest(request, "GET", searchWithPagingUrl,
                "Content-Type", "application/json");

        e.k.a.o0.s future = (e.k.a.o0.s) call.B();

        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        // A job cancelled while waiting for the response ends here without delivering a list or
        // reporting an error.
        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        // Any status other than 200 is parsed into MyException, reported, then thrown, which
        // routes into shouldReRunOnThrowable.
        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        List<LabTest> labTestList = LabTest.toList(response);

        o.a.a.c_2.b().f(new LabTestList(labTestList));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Called for every throwable from onRun, including parse failures. Listeners get one
     * LabTestListFailedEvent and the job is never rerun.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        o.a.a.c_2.b().f(new LabTestListFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
