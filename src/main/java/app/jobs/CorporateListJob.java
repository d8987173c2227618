package app.jobs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Corporate;
import com.garrenia.model.MyException;

import app.ui.base.BaseActivity;
import app.common.UserSession;
import app.payload.CorporateList;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * The constructor takes skip before take, the reverse of the other list jobs.
 */
public class CorporateListJob extends BaseApiJob {
    public int skip;
    public int take;

    public CorporateListJob(BaseActivity activity, int skip, int take) {
        super(activity, e.b.a.a.a_2.L(10));
        this.skip = skip;
        this.take = take;
    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        UserSession.getToken(ctx);

        Uri.Builder builder = Uri.parse("https://backend.example/Api/Corperate").buildUpon()
                .appendPath("GetCorporateListMobile")
                .appendQueryParameter("skip", String.valueOf(skip));

        String url = e.b.a.a.a_2.N(take, builder, "take"); // no accessToken

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.u.c_2 httpCall = (e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url, "Content-Type", "application/json");
        e.k.a.o0.s responseFuture = (e.k.a.o0.s) httpCall.B();
        e.k.b.b0 httpResponse = (e.k.b.b0) responseFuture.get();

        if (isCancelled()) {
            return;
        }

        String result = (String) httpResponse.b;

        if (httpResponse.d.b == HttpURLConnection.HTTP_OK) {
            // An empty 200 body posts nothing at all, so receivers get no reply in that case.
            if (!TextUtils.isEmpty(result)) {
                List<Corporate> corporateList = Corporate.toList(result);
                o.a.a.c_2.b().f(new CorporateList(corporateList));
            }
        } else {
            MyException exc = MyException.parse(result);
            e.b.a.a.a_2.G(exc, o.a.a.c_2.b());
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
        // No failure event is posted. A failed fetch is silent to receivers.
        return RetryConstraint.CANCEL;
    }
}
