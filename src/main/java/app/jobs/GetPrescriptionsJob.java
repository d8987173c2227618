package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import app.payload.PrescriptionList;
import app.payload.PrescriptionListFailed;
import app.common.UserSession;
import app.ui.base.BaseActivity;

import java.util.List;

/**
 * Loads one page of prescriptions, either for one chat room or across all of them.
 */
public class GetPrescriptionsJob extends BaseApiJob {

    public long chatRoomId;

    public int take;
    public int skip;

    public GetPrescriptionsJob(BaseActivity activity, long chatRoomId, int take, int skip) {
        super(activity, e.b.a.a.a_2.L(10));
        this.chatRoomId = chatRoomId;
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

        String url = "https://api.telecare.example/Api/Prescription";

        Uri.Builder b;
        // -888 is the one value that drops the chatRoomId filter. Any other id, including 0 or
        // other negative values, is sent as a filter.
        if (this.chatRoomId == -888) {
            // Page with no filter
            b = e.b.a.a.a_2.x(url, "List", "accessToken", accessToken);
            b.appendQueryParameter("take", String.valueOf(this.take));
            url = e.b.a.a.a_2.N(this.skip, b, "skip");
        } else
        {
            // Page with filter
            b = e.b.a.a.a_2.x(url, "List", "accessToken", accessToken);
            b.appendQueryParameter("chatRoomId", String.valueOf(this.chatRoomId));
            b.appendQueryParameter("take", String.valueOf(this.take));
            url = e.b.a.a.a_2.N(this.skip, b, "skip");
        }

        e.k.b.u httpRequest = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 pr = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) e.b.a.a.a_2.M(httpRequest, "GET", url,
                "Content-Type", "application/json")).B()).get();

        // A job cancelled during the request posts nothing.
        if (isCancelled()) return;

        String content = (String) pr.b;
        int statusCode = pr.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }

        List<Prescription> list = Prescription.toList(content);

        // The event echoes chatRoomId, take and skip, so with no filter listeners receive -888 as
        // the room id.
        o.a.a.c_2.b().f(new PrescriptionList(list, this.chatRoomId, this.take, this.skip));
    }

    /**
     * The failure event carries no room or page, so every waiting list view receives it.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new PrescriptionListFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }


}
