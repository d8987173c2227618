package app.jobs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import java.util.Objects;

import app.common.UserSession;
import app.common.DataCache;
import app.payload.FlagHolder;
import app.payload.LogoutCancelled;
import app.login.listeners.AppUtils;

/**
 * Logs out on the server, then clears local state. The token is taken at construction because the
 * session it came from is cleared here.
 */
public class LogoutJob extends Job {
    public String accessToken;

    public LogoutJob(String accessToken) {
        super(e.b.a.a.a_2.L(1000));
        this.accessToken = accessToken;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String url  = "https://api.telecare.example/Api/Account";
        url = e.b.a.a.a_2.t(url, "Logout", "accessToken", this.accessToken);

        e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(ctx);
        request.m("GET", url);
        request.p("Content-Type", "application/json");
        request.b("");
        e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();

        int statusCode = response.d.b;
        if (statusCode != 200) {
            MyException exception = MyException.parse((String) response.b);
            e.b.a.a.a_2.G(exception, o.a.a.c_2.b());
            throw exception;
        }
        // Local data is cleared only after a 200 reply. On any failure the user stays signed in
        // locally.
        o.a.a.c_2.b().f( new FlagHolder(true));

        UserSession.clear(ctx);
        // commit() writes synchronously, so these keys are gone before the steps below run.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("vaccinated_user").commit();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("chatRoomId").commit();
        AppUtils.clearOnLogout(ctx);
        DataCache.INSTANCE.clear();
        Objects.requireNonNull(e.f.k0.u.a());
        e.f.a_2.d(null);
        e.f.a0.b(null);
        b.v.a_2.H(ctx);
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

        o.a.a.c_2.b().f( new LogoutCancelled());
    }

    /**
     * No retry. CANCEL leads the queue to onCancel, which posts LogoutCancelled.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
