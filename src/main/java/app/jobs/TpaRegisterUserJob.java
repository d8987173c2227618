package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.TPARegisterModel;
import com.garrenia.model.User;

import app.common.UserSession;
import app.payload.TpaRegisterFailedEvent;
import app.payload.TpaRegisterSuccessEvent;
import app.ui.base.BaseActivity;

import e.b.a.a.EditTextUtils;

import java.net.HttpURLConnection;

public class TpaRegisterUserJob extends BaseApiJob {

    public TPARegisterModel registerModel;

    public TpaRegisterUserJob(BaseActivity activity, TPARegisterModel registerModel) {
        super(activity, new Params(1000));
        this.registerModel = registerModel;
    }

    @Override public void onAdded() {
    }

    /**
     * No access token is sent; the registration model goes in the request body as JSON.
     */
    @Override public void onRun() throws Throwable {
        Context context = getApplicationContext();

        String url = EditTextUtils.buildSimpleApiUrl("https://api.clinic.example/Api/Account", "TPARegisterUser");

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
        request.m("GET", url);
        request.p("Content-Type", "application/json");
        request.b(registerModel.toJson());

        e.k.b.u.c_2 call = (e.k.b.u.c_2) request.e();

        e.k.a.o0.s future = (e.k.a.o0.s) call.B();
        e.k.b.b0 httpResponse = (e.k.b.b0) future.get();

        if (isCancelled()) {
            return;
        }

        String response = (String) httpResponse.b;

        if (httpResponse.d.b != HttpURLConnection.HTTP_OK) {
            MyException ex = MyException.parse(response);
            EditTextUtils.reportError(ex, o.a.a.c_2.b());
            throw ex;
        }

        // Nothing is saved unless the status was 200.
        User user = User.fromJson(response);

        // The user is stored before its token, and both are written before
        // TpaRegisterSuccessEvent, so listeners find a saved session.
        UserSession.saveUser(context, user);
        UserSession.saveToken(context, user.getAccessToken());
        o.a.a.c_2.b().f(new TpaRegisterSuccessEvent());
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Any failure posts one TpaRegisterFailedEvent, and registration is not retried.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable,
                                                  int runCount, int maxRunCount) {
        o.a.a.c_2.b().f(new TpaRegisterFailedEvent());

        return RetryConstraint.CANCEL;
    }
}
