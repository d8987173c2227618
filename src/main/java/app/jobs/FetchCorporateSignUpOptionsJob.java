/*
 * Loads the sign-up purposes for the corporate sign-up form with a GET call that carries no query
 * parameters. A 200 reply is parsed into a CorporateSignUpOptionWrapper, and its options are
 * posted as a CorporateOptionList. A non-200 reply is parsed as MyException, passed to
 * EditTextUtils.reportError and rethrown. The job then cancels without posting any other event.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.CorporateSignUpOptionWrapper;

import app.payload.CorporateOptionList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the sign-up purposes offered by the corporate sign-up form and posts them as a
 * CorporateOptionList. It needs no access token.
 */
public class FetchCorporateSignUpOptionsJob extends BaseApiJob {

    public FetchCorporateSignUpOptionsJob(BaseActivity activity) {
        super(activity, EditTextUtils.createParams(10));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        // The URL is just the base address and the method name; no token is read from UserSession.
        String url = EditTextUtils.buildUrl("https://service.example/Api/Corperate", "GetSignUpOptions");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        CorporateSignUpOptionWrapper wrapper = CorporateSignUpOptionWrapper.fromJson(result);
        // Only the wrapper's option list is posted; the wrapper itself is dropped.
        EventBus.getDefault().post(new CorporateOptionList(wrapper.getOptions()));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure cancels the job, so no CorporateOptionList arrives after a failed load.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
