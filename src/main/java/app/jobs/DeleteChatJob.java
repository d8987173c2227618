/*
 * Deletes a chat on the server as a background job and reports the result on the default EventBus.
 * onRun sends a DELETE request with the session token and chat id, then blocks until the response
 * arrives. On HTTP 200 it posts ChatTimestamp. Any other status is parsed into a MyException,
 * reported and thrown. The job queue hands that throwable to shouldReRunOnThrowable, which either
 * gives up and posts ChatEntry or asks for a delayed retry.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Chat;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatEntry;
import app.payload.ChatTimestamp;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class DeleteChatJob extends Job {

    public Chat chat;
    /**
     * Never read by the job itself; it is passed back unchanged in both ChatTimestamp and
     * ChatEntry.
     */
    public long id;

    public DeleteChatJob(Chat chat, long id) {
        super(EditTextUtils.createParams(1000));
        this.chat = chat;
        this.id = id;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);
        String chatId = chat.getChatId();
        Uri.Builder b = Uri.parse("https://service.example/Api/Chat").buildUpon().appendPath("Delete")
                .appendQueryParameter("accessToken", apiKey)
                .appendQueryParameter("chatId", chatId);
        final String url = b.toString();
        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> postRequest = EditTextUtils.prepareCall(request, "DELETE", url, "Content-Type", "application/json");
        Future<Response<String>> getRep = postRequest.withResponse();
        // Blocks the job's worker thread until the request completes.
        Response<String> response = getRep.get();
        String jsonString = response.getResult();
        // Only status 200 counts as success; every other code, including other 2xx codes, takes
        // the error branch.
        if (response.getHeaders().code() == 200) {
            EventBus.getDefault().post(new ChatTimestamp(chat, id));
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
        // A MyException means the server answered with an error, so it is never retried. Any other
        // throwable is retried until runCount reaches maxRunCount. Both ways of giving up post
        // ChatEntry with the same chat and id.
        if (throwable instanceof MyException || runCount >= maxRunCount) {
            EventBus.getDefault().post(new ChatEntry(chat, id));
            return RetryConstraint.CANCEL;
        }
        // The backoff is built from a fixed run count of 3 and a 1000 ms base, so its inputs are
        // the same on every attempt.
        return RetryConstraint.createExponentialBackoff(3, 1000);
    }
}
