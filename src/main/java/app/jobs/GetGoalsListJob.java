/*
 * Loads one page of patient goals for a chat room with a GET and posts them as a sticky GoalsList
 * tagged with the room id. Paging uses take as the page size and skip as the number of rows
 * already loaded. On any failure, GoalsListErrorEvent with the same room id is posted and the job
 * cancels without retry.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Goals;
import com.garrenia.model.MyException;

import java.util.List;

import app.common.UserSession;
import app.payload.GoalsList;
import app.payload.GoalsListErrorEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

public class GetGoalsListJob extends BaseApiJob {

    public long chatRoomId = 0L;
    public int take = 0, skip = 0;

    public GetGoalsListJob(BaseActivity context, long chatRoomId, int take, int skip) {
        super(context, EditTextUtils.createParams(10));
        this.chatRoomId = chatRoomId;
        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();

        String token = UserSession.getToken(context);
        Uri.Builder uri = EditTextUtils.buildUriBuilder("https://api.clinic.example/Api/PatientGoal", "List", "accessToken", token).appendQueryParameter("chatRoomId", String.valueOf(chatRoomId)).appendQueryParameter("take", String.valueOf(take));
        // Example: chatRoomId 7, take 20 and skip 40 give a query ending in
        // chatRoomId=7&take=20&skip=40, which is the third page of twenty.
        String url = EditTextUtils.appendIntParam(skip, uri, "skip");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url, "Content-Type", "application/json").withResponse().get();

        // If the job was cancelled while the request blocked, nothing is posted and the reply is
        // discarded.
        if(isCancelled()) return;

        String contents = response.getResult();
        if(response.getHeaders().code() != 200) {
            MyException exc = MyException.parse(contents);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }

        List<Goals> currents = Goals.toList(contents);
        // The sticky GoalsList replaces whatever list the bus held before, even one for another
        // room. It carries chatRoomId so a receiver can match the rows to the room they belong to.
        EventBus.getDefault().postSticky(new GoalsList(currents, chatRoomId));
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new GoalsListErrorEvent(chatRoomId));
        return RetryConstraint.CANCEL;
    }
}
