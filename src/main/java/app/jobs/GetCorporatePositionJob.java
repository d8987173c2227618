package app.jobs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Position;

import java.util.List;

import app.payload.PositionList;
import app.ui.base.BaseActivity;

/**
 * Fetches the positions of one corporate id. The request carries no access token.
 */
public class GetCorporatePositionJob extends BaseApiJob {

    public int corporateId;

    public GetCorporatePositionJob(BaseActivity activity, int id) {
        super(activity, e.b.a.a.a_2.L(10));
        this.corporateId = id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();

        Uri.Builder url = Uri.parse("https://api.telecare.example/Api/Corperate")
                .buildUpon();

        url.appendPath("GetCorporatePosition");
        String requestUrl = e.b.a.a.a_2.N(corporateId, url, "corporateId");

        e.k.b.u httpRequest = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 httpResponse = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) e.b.a.a.a_2.M(httpRequest, "GET",
                requestUrl, "Content-Type", "application/json")).B()).get();

        // A job cancelled during the request posts nothing.
        if (isCancelled()) return;

        String content = (String) httpResponse.b;
        int statusCode = httpResponse.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }
        // An empty body posts no PositionList, so listeners get no event for an empty answer.
        if (!TextUtils.isEmpty(content)) {

            List<Position> list = Position.toList(content);

            o.a.a.c_2.b().f(new PositionList(list));
        }
    }

    /**
     * No retry and no failure event. A non-200 reply reaches listeners only through the call
     * before the throw, and other exceptions post nothing here.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }


}
