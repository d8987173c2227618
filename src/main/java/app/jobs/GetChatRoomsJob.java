/*
 * Fetches a page of chat rooms, either unfiltered or filtered by a userId, and broadcasts them as
 * ChatRoomList. The constructor that is used decides the mode. The first leaves userId at -1 and
 * queues under a single-instance id. The second stores a userId. onRun builds the query from take,
 * skip and the optional userId and blocks on a GET. It caches only the unfiltered list in
 * DataCache and then posts the rooms, and failures end in ChatRoomListFailedEvent.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.common.DataCache;
import app.payload.ChatRoomList;
import app.core.payload.ChatRoomListFailedEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetChatRoomsJob extends BaseApiJob {

    /**
     * -1 marks "no user filter"; onRun tests userId > 0 to add the filter and userId < 0 to decide
     * caching.
     */
    public long userId = -1;
    public int take;
    public int skip;

    public GetChatRoomsJob(BaseActivity activity, int take, int skip) {
        // requireNetwork holds the job until a connection exists, and singleInstanceBy keeps at
        // most one job with this id waiting in the queue.
        super(activity, new Params(1000).requireNetwork()
                .singleInstanceBy("GetChatRoomJob"));
        this.take = take;
        this.skip = skip;
    }

    public GetChatRoomsJob(BaseActivity activity, long userId, int take, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.userId = userId;
        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String token = UserSession.getToken(ctx);
        String url;

        // With userId 42, take 20 and skip 0 the query carries take=20, skip=0 and userId=42; a
        // userId of 0 from the second constructor sends no filter and is not cached, since 0 is
        // neither > 0 nor < 0.
        if (userId > 0) {
            Uri.Builder apiUri = EditTextUtils.buildUriBuilder("https://portal.example/Api/Chat", "ChatList",
                    "accessToken", token)
                    .appendQueryParameter("take", String.valueOf(take))
                    .appendQueryParameter("skip", String.valueOf(skip));
            url = EditTextUtils.appendLongParam(userId, apiUri, "userId");
        } else {
            Uri.Builder apiUri = EditTextUtils.buildUriBuilder("https://portal.example/Api/Chat", "ChatList",
                    "accessToken", token)
                    .appendQueryParameter("take", String.valueOf(take));
            url = EditTextUtils.appendIntParam(skip, apiUri, "skip");
        }

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        Response<String> response = EditTextUtils.prepareCall(request,
                "GET", url, "Content-Type", "application/json").withResponse().get();
        // A job cancelled while the request was blocking returns here without posting anything.
        if (isCancelled()) {
            return;
        }

        String result = response.getResult();
        // The error path is taken only while a session is logged in; when logged out, a non-200
        // body falls through to ChatRoom.toList, and whatever that parse does decides the outcome.
        if (response.getHeaders().code() != HttpURLConnection.HTTP_OK
                && UserSession.isLoggedIn(ctx)) {
            MyException e = MyException.parse(result);
            EditTextUtils.reportError(e, EventBus.getDefault());
            throw e;
        }
        List<ChatRoom> chatRooms = ChatRoom.toList(result);
        // Only the list fetched without a user filter is cached
        if (userId < 0) {
            DataCache.Holder.INSTANCE.putChatRooms(chatRooms);
        }
        EventBus.getDefault().post(new ChatRoomList(chatRooms));
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure, including a parse error, posts ChatRoomListFailedEvent and cancels. This job
        // is never retried.
        EventBus.getDefault().post(new ChatRoomListFailedEvent());
        return RetryConstraint.CANCEL;
    }
}
