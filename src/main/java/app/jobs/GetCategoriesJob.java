package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Category;
import com.garrenia.model.MyException;

import java.util.List;

import app.common.UserSession;
import app.payload.CategoryList;
import app.payload.CategoryListFailed;
import app.ui.base.BaseActivity;

/**
 * Loads one page of categories. callbackId is handed back in CategoryList so that a caller can
 * tell its own response from others.
 */
public class GetCategoriesJob extends BaseApiJob {
    public int take;
    public int skip;
    public int callbackId;

    public GetCategoriesJob(BaseActivity activity, int take, int skip, int callbackId) {
        super(activity, e.b.a.a.a_2.L(10));
        this.take = take;
        this.skip = skip;
        this.callbackId = callbackId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getAccessToken(ctx);

        String url = "https://api.telecare.example/Api/Team";
        Uri.Builder b = e.b.a.a.a_2.x(url, "Categories", "accessToken", accessToken);
        // take and skip are sent as given, with no bounds check, so zero or negative values reach
        // the server unchanged.
        b.appendQueryParameter("take", String.valueOf(take));
        url = e.b.a.a.a_2.N(this.skip, b, "skip");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) e.b.a.a.a_2.M(request, "GET", url,
                "Content-Type", "application/json")).B()).get();

        // A job cancelled during the request posts nothing, not even the failure event.
        if (isCancelled()) return;

        String content = (String) response.b;
        int statusCode = response.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }
        List<Category> list = Category.toList(content);
        o.a.a.c_2.b().f(new CategoryList(list, callbackId));
    }

    /**
     * The failure event carries no callbackId, so every waiting caller receives it.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new CategoryListFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

}
