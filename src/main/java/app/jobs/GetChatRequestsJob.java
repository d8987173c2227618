package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ChatRoom;
import com.garrenia.model.MyException;

import java.util.List;

import app.common.UserSession;
import app.payload.ChatRoomList2;
import app.payload.ReservedSlotS1;
import app.ui.base.BaseActivity;

/**
 * Loads one page of chat requests for the current access token.
 */
public class GetChatRequestsJob extends BaseApiJob {

    public int take;
    public int skip;

    public GetChatRequestsJob(BaseActivity activity, int take, int skip) {
        // Runs only with network. With a single-instance id, a job added while another with the
        // same id is still waiting is cancelled instead of queued.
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
        String accessToken = UserSession.getAccessToken(ctx);

        String url = "https://api.telecare.example/Api/Chat";
        Uri.Builder b = e.b.a.a.a_2.x(url, "ChatRequests", "accessToken", accessToken);
        b.appendQueryParameter("take", String.valueOf(take));
        url = e.b.a.a.a_2.N(this.skip, b, "skip");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url,
                "Content-Type", "application/json")).B()).get();

        // A job cancelled during the request posts nothing.
        if (isCancelled()) return;

        String content = (String) response.b;
        int statusCode = response.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }

        List<ChatRoom> list = ChatRoom.toList(content);

        o.a.a.c_2.b().f(new ChatRoomList2(list));
    }

    /**
     * The failure event carries no take or skip, so it cannot be matched to a page.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new ReservedSlotS1());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }


}
