/*
 * Loads one page of incoming chat requests and posts them as ChatRequestList. The URL is the
 * ChatRequests endpoint under Chat, with the token, take and skip. The GET is sent through
 * prepareCall and awaited. A job cancelled during the request returns without posting anything. A
 * non-200 status is reported and thrown, and the retry hook turns any thrown error into
 * IncomingChatFailedEvent with no retry.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.MyException;

import java.util.List;

import app.common.UserSession;
import app.payload.ChatRequestList;
import app.core.payload.IncomingChatFailedEvent;
import app.ui.base.BaseActivity;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetChatRequestsJob extends BaseApiJob {

    public int take;
    public int skip;

    public GetChatRequestsJob(BaseActivity activity, int take, int skip) {
        // Params are built inline rather than through createParams: priority 10, a network
        // requirement, and singleInstanceBy, which lets the queue hold only one waiting job under
        // this id, so repeated refreshes collapse instead of stacking.
        super(activity, new Params(10).requireNetwork().singleInstanceBy("GetChatRequestJob"));
        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getToken(ctx);

        String url = "https://api.telecare.example/Api/Chat";
        Uri.Builder b = EditTextUtils.buildUriBuilder(url, "ChatRequests", "accessToken", accessToken);
        b.appendQueryParameter("take", String.valueOf(take));
        url = EditTextUtils.appendIntParam(this.skip, b, "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request, "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // A job cancelled while the request was in flight drops the reply, so no list and no
        // failure event are posted.
        if (isCancelled()) return;

        String content = response.getResult();
        int statusCode = response.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        // An error thrown while parsing goes to the retry hook and is reported as
        // IncomingChatFailedEvent.
        List<ChatRoom> list = ChatRoom.toList(content);

        EventBus.getDefault().post(new ChatRequestList(list));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new IncomingChatFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }


}
