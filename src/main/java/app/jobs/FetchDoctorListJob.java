/*
 * Fetches one page of team members filtered by category, group and search text. It adds every
 * returned doctor to the shared DataCache and posts the page as a sticky DoctorPage. onRun builds
 * the query, blocks on the GET request and drops the result if the job was cancelled meanwhile. A
 * non-200 status is parsed, reported and thrown. shouldReRunOnThrowable then posts
 * DoctorListFailed and cancels, so the request is never retried.
 */
package app.jobs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Doctor;
import com.garrenia.model.MyException;

import java.util.List;

import app.common.DataCache;
import app.common.UserSession;
import app.payload.DoctorListFailed;
import app.payload.DoctorPage;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;
import com.koushikdutta.async.future.Future;
import org.greenrobot.eventbus.EventBus;

public class FetchDoctorListJob extends BaseApiJob {

    /**
     * take is the page size and skip the offset. Both are sent to the server and echoed back in
     * DoctorPage.
     */
    public int take;
    public int skip;
    public long categoryId;
    public long groupId;
    public String searchString;
    /**
     * Not sent to the server; it is only carried into DoctorPage.
     */
    public int mode;

    public FetchDoctorListJob(BaseActivity activity, long categoryId, long groupId, int take, int skip,
                              String searchString, int mode) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
        this.categoryId = categoryId;
        this.groupId = groupId;
        this.searchString = searchString;
        this.mode = mode;
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String apiKey = UserSession.getToken(context);

        Uri.Builder b;
        b = Uri.parse("https://service.example/Api/Team").buildUpon().appendPath("List")
                .appendQueryParameter("categoryId", String.valueOf(categoryId))
                .appendQueryParameter("groupId", String.valueOf(groupId))
                .appendQueryParameter("accessToken", apiKey)
                .appendQueryParameter("take", String.valueOf(take))
                .appendQueryParameter("skip", String.valueOf(skip));
        // A null or empty search still sends searchString with an empty value, so the query always
        // carries that parameter.
        if (TextUtils.isEmpty(searchString)) {
            b.appendQueryParameter("searchString", "");
        } else {
            b.appendQueryParameter("searchString", searchString);
        }
        String url = b.toString();
        LoadBuilder<Builders.Any.B> request = Ion.with(context);

        ResponseFuture<String> getRequest = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");
        Future<Response<String>> getRep = getRequest.withResponse();
        Response<String> response = getRep.get();

        // If the job was cancelled while it waited, it returns without caching, posting or
        // throwing.
        if (isCancelled()) {
            return;
        }
        String jsonString = response.getResult();
        if (response.getHeaders().code() == 200) {

            List<Doctor> list = Doctor.toList(jsonString);
            DataCache cache = DataCache.Holder.INSTANCE;
            // Cache the fetched doctors by their id
            if (list != null && !list.isEmpty()) {
                // The doctorCache monitor is held for the whole page, so other code that
                // synchronizes on the same object sees either none or all of this page's entries,
                // keyed by getDoctorId().
                synchronized (cache.doctorCache) {
                    for (Doctor doctor : list) {
                        cache.doctorCache.put(doctor.getDoctorId(), doctor);
                    }
                }
            }
            // Posted sticky, so a subscriber that registers later still gets the latest page. It
            // is posted even when the list is null or empty.
            EventBus.getDefault().postSticky(new DoctorPage(list, take, skip, searchString, mode));

        } else {
            MyException exception = MyException.parse(jsonString);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Runs for any throwable, including server errors that were already reported, and always
        // ends the job without retrying.
        EventBus.getDefault().post(new DoctorListFailed());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

}
