package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.ChatRoomRef;
import app.payload.TimestampValue2;
import app.payload.DeadlineValue;

/**
 * Asks the server to remove the user from one chat room. It is built from the room id alone, so it
 * needs no activity.
 */
public class ExitChatRoomJob extends Job {

    public long chatRoomId;

    public ExitChatRoomJob(long id) {
        super(e.b.a.a.a_2.L(1000));
        this.chatRoomId = id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getAccessToken(ctx);

        String url = "https://api.telecare.example/Api/Chat";
        url = e.b.a.a.a_2.f(this.chatRoomId, e.b.a.a.a_2.x(url, "Exit", "accessToken", accessToken), "chatRoomId");

        e.k.b.u httpRequest = (e.k.b.u) e.k.b.i_2.d(ctx);
        httpRequest.f = true;
        httpRequest.m("PUT", url);
        httpRequest.f("Content-Type", "application/json");
        httpRequest.b("");

        e.k.a.o0.s ff = (e.k.a.o0.s) ((e.k.b.u.c_2) ((e.k.b.i0.d_2) httpRequest).e()).B();
        e.k.b.b0 hp = (e.k.b.b0) ff.get();

        String out = (String) hp.b;

        int statusCode = hp.d.b;
        // Any status other than 200, including other 2xx codes, counts as failure and is thrown so
        // that the retry hook below runs.
        if (statusCode != 200) {
            MyException exception = MyException.parse(out);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }

        o.a.a.c_2.b().l(ChatRoomRef.class);
        o.a.a.c_2.b().f(new TimestampValue2(chatRoomId));
    }

    /**
     * Never retries. Every thrown error, from the request or from the status check, ends in one
     * DeadlineValue carrying the room id.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new DeadlineValue(chatRoomId));
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }
}
