package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Township;

import app.common.ApiClient;
import app.common.TownshipService;
import app.payload.TownshipListFailed;
import app.payload.TownshipSnapshot;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import o.a.a.c_2;

import java.util.List;

/**
 * Loads the township list through the ApiClient's service interface rather than the request
 * builder used by the other jobs.
 */
public class FetchTownshipListJob extends BaseApiJob {

    public FetchTownshipListJob(BaseActivity activity) {
        super(activity, EditTextUtils.newParams(10));
    }

    @Override
    public void onRun() {
        Context context = getApplicationContext();

        String API_ENDPOINT = "https://portal.clinic.example/Api/Township";
        Uri.parse(API_ENDPOINT).buildUpon()
                .appendPath("List").toString();

        ApiClient apiClient = new ApiClient(context);

        TownshipService service = apiClient.retrofit.b(TownshipService.class);
        p.b_2<List<Township>> call = service.fetchTownships("https://test.clinic.example/Api/Township/List");
        // The call completes asynchronously, so onRun returns before any response arrives. Errors
        // inside the callback never reach shouldReRunOnThrowable.
        call.y(new p.d_2<List<Township>>() {
            @Override
            public void a(p.b_2<List<Township>> call, p.n_2<List<Township>> response) {
                // The response body list is published as a TownshipSnapshot.
                List<Township> countryList = response.b;
                List<Township> countryList2 = response.b;
                // both refer to the same body list, so it is appended to itself
                countryList.addAll(countryList2);
                int size = countryList.size();
                c_2.b().i(new TownshipSnapshot(countryList));
            }

            @Override
            public void b(p.b_2<List<Township>> call,
                          Throwable t) {
                String err = t.getLocalizedMessage();
            }
        });

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    /**
     * Only throwables raised from onRun itself reach this method. They post TownshipListFailed and
     * cancel the job.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        c_2.b().f(new TownshipListFailed());
        return RetryConstraint.CANCEL;
    }
}
