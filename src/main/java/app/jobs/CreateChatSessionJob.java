package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatbotSessionResponse;
import com.garrenia.model.MyException;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.ChatbotSessionFailed;
import app.payload.ChatbotSessionHolder;

import java.net.HttpURLConnection;

/**
 * Asks the server for a chatbot session with doctorId and wraps the parsed reply in a
 * ChatbotSessionHolder. Any failure ends the job after a single run.
 */
public class CreateChatSessionJob extends BaseApiJob {
    public long doctorId;
    public boolean forceNewSession;

    public CreateChatSessionJob(BaseActivity activity, long doctorId, boolean forceNewSession) {
        // The single-instance tag is "GetChatbotSessionJob", not this class's name. Another job
        // queued under that same tag counts as the same instance.
        super(activity, new Params(1000)
                .requireNetwork()
                .singleInstanceBy("GetChatbotSessionJob"));
        this.doctorId = doctorId;
        this.forceNewSession = forceNewSession;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        final String accessToken = UserSession.getToken(ctx);

        String url = e.b.a.a.a_2.x("https://backend.example/Api/ChatBot", "CreateChatSession", "accessToken", accessToken)
                .appendQueryParameter("doctorId", String.valueOf(doctorId))
                .appendQueryParameter("forceNewSession", String.valueOf(forceNewSession))
                .toString();

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.u.c_2 httpCall = (e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url, "Content-Type", "application/json");
        e.k.a.o0.s responseFuture = (e.k.a.o0.s) httpCall.B();
        e.k.b.b0 httpResponse = (e.k.b.b0) responseFuture.get();

        // A job cancelled while waiting for the reply sends nothing, even if the reply has
        // arrived.
        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;

        // A failed response is only reported while the user is logged in
        if (httpResponse.d.b == HttpURLConnection.HTTP_OK || !UserSession.isLoggedIn(ctx)) {
            // Once the user is logged out, a non-200 error body is also parsed here as a session
            // response.
            ChatbotSessionResponse objChatRes = ChatbotSessionResponse.fromJson(result);
            o.a.a.c_2.b().f(new ChatbotSessionHolder(objChatRes));
        } else {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
            // Throwing passes control to shouldReRunOnThrowable, which reports the failure.
            throw exc;
        }
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable (network, parse or server error) sends ChatbotSessionFailed and is never
        // retried.
        o.a.a.c_2.b().f(new ChatbotSessionFailed());
        return RetryConstraint.CANCEL;
    }
}
