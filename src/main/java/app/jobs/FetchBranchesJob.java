/*
 * Loads one page of a corporate's branches with a GET call whose URL carries corporateId, skip and
 * take. A 200 reply is parsed by Branch.toList and posted as a BranchList. A non-200 reply is
 * parsed as MyException, passed to EditTextUtils.reportError and rethrown. The job then cancels,
 * and no branch list and no failure event of its own is posted.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Branch;

import app.payload.BranchList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads one page of a corporate's branches (take items after skipping skip) and posts them as a
 * BranchList. It needs no access token.
 */
public class FetchBranchesJob extends BaseApiJob {

    public int skip;
    public int take;
    public int corporateId;

    public FetchBranchesJob(BaseActivity activity, int skip, int take, int corporateId) {
        super(activity, EditTextUtils.createParams(10));
        this.skip = skip;
        this.take = take;
        this.corporateId = corporateId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        Uri.Builder builder = EditTextUtils.buildUriBuilder("https://service.example/Api/Corperate", "GetBranchList",
                "corporateId", String.valueOf(corporateId));
        builder.appendQueryParameter("skip", String.valueOf(skip));
        // Example: skip 20 and take 10 asks for the 21st to 30th branch, the third page of ten.
        String url = EditTextUtils.appendIntParam(take, builder, "take");

        Response<String> response = EditTextUtils.prepareCall(Ion.with(context), "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // Returns quietly when cancelled, posting no BranchList.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException exception = MyException.parse(result);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        List<Branch> branches = Branch.toList(result);
        EventBus.getDefault().post(new BranchList(branches));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }
}
