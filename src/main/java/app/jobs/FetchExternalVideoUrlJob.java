/*
 * Fetches the external video-chat URL for a chat room, but only for the most recently created job
 * of this kind. Each constructor takes the next number from a static counter. onRun compares the
 * job's number with the counter and silently skips the request if a newer job exists. On HTTP 200
 * the parsed ExternalVideoUrl is posted as VideoLink. Otherwise the error is reported and thrown,
 * and shouldReRunOnThrowable posts VideoLinkFailedEvent and cancels.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ExternalVideoUrl;
import com.garrenia.model.MyException;

import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import app.common.UserSession;
import app.payload.VideoLink;
import app.core.payload.VideoLinkFailedEvent;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class FetchExternalVideoUrlJob extends Job {
    public long chatRoomId;
    public DateTime createdAt;
    public int requestId;

    /**
     * Shared by every instance. Because each constructor increments it, its value is the number of
     * the newest job created in this process.
     */
    public static AtomicInteger requestSequence = new AtomicInteger();

    public FetchExternalVideoUrlJob(long chatRoomId) {
        super(EditTextUtils.createParams(1000));
        this.chatRoomId = chatRoomId;
        this.createdAt = createdAt;

        // Example: job A gets 1 and job B gets 2. When A runs, the counter reads 2, so A returns
        // without sending a request; only B contacts the server.
        requestId = requestSequence.incrementAndGet();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created request goes ahead
        if (requestId != requestSequence.get()) {
            // A superseded job ends as a success and posts neither VideoLink nor VideoLinkFailedEvent.
            return;
        }

        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        final String url = EditTextUtils.appendLongParam(chatRoomId, EditTextUtils.buildUriBuilder("https://service.example/Api/Chat", "GetExternalVideoChatURL","accessToken", apiKey), "chatRoomId");
        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> getRequest = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> getRep = getRequest.withResponse();
        Response<String> response = getRep.get();

        // If the job was cancelled while the request was in flight, it stops without posting
        // VideoLink or a failure event.
        if (isCancelled()) {
            return;
        }
        String jsonString = response.getResult();
        if (response.getHeaders().code() == 200) {
            ExternalVideoUrl videoUrl = ExternalVideoUrl.fromJson(jsonString);
            // chatRoomId goes back with the URL so subscribers can tell which room it belongs to.
            EventBus.getDefault().post(new VideoLink(chatRoomId, videoUrl));
        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable, including a reported server error, produces VideoLinkFailedEvent for this
        // room and ends the job with no retry.
        EventBus.getDefault().post(new VideoLinkFailedEvent(chatRoomId));
        return RetryConstraint.CANCEL;
    }
}
