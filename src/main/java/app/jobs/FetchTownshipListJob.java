/*
 * Requests the full township list through a Retrofit service and publishes a fresh copy of it as a
 * sticky TownshipSnapshot. onRun only enqueues the call and returns, so the reply arrives later on
 * Retrofit's callback. Failures of the request never pass through shouldReRunOnThrowable. Instead,
 * the null-body and onFailure paths each post TownshipListFailed themselves.
 * shouldReRunOnThrowable handles only throwables raised inside onRun, for example while creating
 * the client or service.
 */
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

import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FetchTownshipListJob extends BaseApiJob {

    public FetchTownshipListJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(10));
    }

    @Override
    public void onRun() {
        Context context = getApplicationContext();

        String API_ENDPOINT = "https://portal.clinic.example/Api/Township";
        Uri.parse(API_ENDPOINT).buildUpon()
                .appendPath("List").toString();

        ApiClient apiClient = new ApiClient(context);

        TownshipService service = apiClient.retrofit.create(TownshipService.class);
        Call<List<Township>> call = service.fetchTownships("https://test.clinic.example/Api/Township/List");
        // enqueue is asynchronous, so the queue treats the job as finished when onRun returns,
        // before any reply exists.
        call.enqueue(new Callback<List<Township>>() {
            @Override
            public void onResponse(Call<List<Township>> call, Response<List<Township>> response) {
                List<Township> countryList = new ArrayList<>();
                List<Township> countryList2 = response.body();
                // Retrofit returns a null body for unsuccessful responses, so an error status
                // lands here and produces TownshipListFailed rather than an empty snapshot.
                if (countryList2 == null) {
                    EventBus.getDefault().post(new TownshipListFailed());
                    return;
                }
                // copied into a fresh list
                countryList.addAll(countryList2);
                int size = countryList.size();
                // A sticky post, so a screen that subscribes after the reply still receives the
                // latest snapshot.
                EventBus.getDefault().postSticky(new TownshipSnapshot(countryList));
            }

            @Override
            public void onFailure(Call<List<Township>> call,
                          Throwable t) {
                String err = t.getLocalizedMessage();
                // Network and conversion failures end here. The message text is read, but only the
                // bare failure event is posted.
                EventBus.getDefault().post(new TownshipListFailed());
            }
        });

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new TownshipListFailed());
        return RetryConstraint.CANCEL;
    }
}
