/*
 * Loads one page of chat messages for a chat room and posts it as a ChatList, dropping requests
 * that a newer job has superseded. Each constructor takes the next value of the static counter,
 * and onRun compares it with the counter's current value before any network work. A page is chosen
 * either by take and skip, or by take and the date of the last message already held, sent in ISO
 * date-time form. Success also stores the create date of the last returned message in the default
 * shared preferences. Any failure posts an Identifier with the room id and cancels.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Chat;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatList;
import app.payload.Identifier;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;

public class ChatListJob extends Job {
    /**
     * Shared by every instance in the process across all chat rooms, so creating a job for one
     * room also makes an older pending job for another room skip its request.
     */
    public static AtomicInteger instanceCounter = new AtomicInteger();
    public int take;
    public int skip;
    public long chatRoomId;
    public DateTime lastMessageDateTime;
    /**
     * Holds the counter value just after this instance incremented it. For example, jobs created
     * third and fourth get 3 and 4; once the fourth exists, the third returns from onRun with no
     * request and no event.
     */
    public int jobSequence;

    public ChatListJob(int take, int skip, long chatRoomId) {
        super(EditTextUtils.createParams(1000));
        this.take = take;
        this.skip = skip;
        this.chatRoomId = chatRoomId;
        this.lastMessageDateTime = null;
        this.jobSequence = instanceCounter.incrementAndGet();
    }

    public ChatListJob(int take, long chatRoomId, DateTime lastMessageDateTime) {
        super(EditTextUtils.createParams(1000));
        this.take = take;
        this.skip = 0;
        this.chatRoomId = chatRoomId;
        this.lastMessageDateTime = lastMessageDateTime;
        this.jobSequence = instanceCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Only the most recently created job runs
        if (jobSequence != instanceCounter.get()) {
            return;
        }

        // The sequence is checked only before the request, so a job created while this one waits
        // on the network does not stop this one from posting its result.
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        // A null date, as set by the take/skip constructor, is sent as an empty
        // lastMessageDateTime parameter rather than omitted.
        String formattedLastMessageDate = lastMessageDateTime == null ? "" : org.joda.time.format.ISODateTimeFormat.dateTime().print(lastMessageDateTime);

        String url = EditTextUtils.buildUriBuilder("https://backend.example/Api/Chat", "List", "accessToken", accessToken)
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId))
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip))
                .appendQueryParameter("lastMessageDateTime", formattedLastMessageDate)
                .toString();

        LoadBuilder<Builders.Any.B> request = Ion.with(ctx);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> responseFuture = httpCall.withResponse();
        Response<String> httpResponse = responseFuture.get();

        if (isCancelled()) {
            return;
        }

        String result = httpResponse.getResult();

        if (httpResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) {
            List<Chat> chatList = Chat.toList(result);
            if (chatList != null && !chatList.isEmpty()) {
                // Takes the list's final element, reads its create date through toString and
                // interprets that text as UTC before saving it.
                DateTime sentDateTime = new DateTime(chatList.get(chatList.size() - 1).getCreateDate().toString(), DateTimeZone.UTC);
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                sharedPrefs.edit().putString("last_msg_date_time", sentDateTime.toString()).commit();
            }
            // Posted even when the list is empty or null; only the preference write is skipped in
            // those cases.
            EventBus.getDefault().post(new ChatList(chatList, chatRoomId, lastMessageDateTime));
        } else {
            MyException exc = MyException.parse(result);
            EditTextUtils.reportError(exc, EventBus.getDefault());
            throw exc;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new Identifier(chatRoomId));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
