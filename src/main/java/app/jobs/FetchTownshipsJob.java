/*
 * Loads the townships of one state by POSTing an empty JSON body to ListByState, with the state id
 * as a query parameter, and publishes them as a sticky TownshipList. It extends Job directly
 * rather than BaseApiJob, so it takes no activity. Non-200 replies are reported and thrown.
 * shouldReRunOnThrowable turns any throwable into StateTownshipsFailed and cancels.
 */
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

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
import java.util.List;

public class FetchTownshipsJob extends Job {

    public int stateId;

    public FetchTownshipsJob(int cityId) {
        super(EditTextUtils.createParams(1000));
        // The constructor's argument is kept as stateId and later sent under the StateId
        // parameter.
        this.stateId = cityId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String API_ENDPOINT = "https://portal.clinic.example/Api/Township";
        String url = EditTextUtils.appendIntParam(stateId, Uri.parse(API_ENDPOINT).buildUpon()
                .appendPath("ListByState"), "StateId");


        Builders.Any.B request = Ion.with(context).load("POST", url);
        request.addHeader("Content-Type", "application/json");
        request.setStringBody("");


        ResponseFuture<String> httpCall = request.asString();

        Response<String> response = httpCall.withResponse().get();

        // A cancelled job ends here with no post, so subscribers get neither the list nor the
        // failure event.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            EditTextUtils.reportError(ex, EventBus.getDefault());
            throw ex;
        }

        List<Township> list = Township.toList(result);
        // A sticky post, so a screen that subscribes after the reply still gets the most recent
        // list for the last state requested.
        EventBus.getDefault().postSticky(new TownshipList(list));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new StateTownshipsFailed());
        return RetryConstraint.CANCEL;
    }
}
