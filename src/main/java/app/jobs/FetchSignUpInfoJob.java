/*
 * Fetches the sign-up form's options with a blocking GET and posts them as a sticky SignUpHolder
 * on the default EventBus, so a form opened later still finds them. The URL is built from the base
 * and the action alone, with no query parameters added.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.SignUpInfo;

import app.payload.SignUpHolder;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the choices of the doctor sign-up form and posts them as a sticky SignUpHolder. It needs
 * no access token.
 */
public class FetchSignUpInfoJob extends BaseApiJob {

    public FetchSignUpInfoJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(10));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String url = EditTextUtils.buildUrl("https://service.example/Api/Account", "SignUpInfo");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // A job cancelled while the request ran returns here and posts nothing, so any earlier
        // sticky holder stays in place.
        if (isCancelled()) return;

        String result = response.getResult();
        // Status 200 is the only success; other codes throw after reporting, and the job is then
        // cancelled rather than retried.
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        SignUpInfo info = SignUpInfo.fromJson(result);
        EventBus.getDefault().postSticky(new SignUpHolder(info));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
