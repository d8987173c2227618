/*
 * Loads the list of states through a Retrofit service and posts it on the default EventBus. onRun
 * only enqueues the call and returns at once, so the job finishes before the response arrives. The
 * callback posts a sticky StateList on success. It posts StateListFailed on a non-2xx status, a
 * null body or a transport failure. Unlike the sibling jobs, this request sends no access token.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.State;

import app.common.ApiClient;
import app.common.StateService;
import app.payload.StateList;
import app.payload.StateListFailed;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FetchStateListJob extends BaseApiJob {

    public FetchStateListJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(10));
    }

    @Override
    public void onRun() {
        Context context = getApplicationContext();

        ApiClient api = new ApiClient(context);
        StateService service = api.retrofit.create(StateService.class);
        service.fetchStates("https://service.example/Api/State/List").enqueue(new Callback<List<State>>() {
            @Override
            public void onResponse(Call<List<State>> call, Response<List<State>> response) {
                // isSuccessful covers status codes 200 to 299. A successful response with no body
                // is also treated as a failure.
                if (!response.isSuccessful() || response.body() == null) {
                    EventBus.getDefault().post(new StateListFailed());
                    return;
                }
                response.body().toString();
                List<State> stateList = response.body();
                // StateList gets a fresh ArrayList holding the same State objects, not the list
                // Retrofit returned.
                ArrayList<State> payload = new ArrayList<>();
                payload.addAll(stateList);
                // Sticky, so a screen that subscribes later still receives the last loaded list.
                EventBus.getDefault().postSticky(new StateList(payload));
            }

            @Override
            public void onFailure(Call<List<State>> call, Throwable t) {
                EventBus.getDefault().post(new StateListFailed());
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
        // Only reached if onRun itself throws; a failed call goes to onFailure, which posts
        // its own StateListFailed.
        EventBus.getDefault().post(new StateListFailed());
        return RetryConstraint.CANCEL;
    }

}
