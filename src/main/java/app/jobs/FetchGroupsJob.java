/*
 * Loads one page of groups for a category, writes each group into the shared DataCache, and
 * publishes the page as a sticky GroupList. The take and skip values fixed in the constructor
 * select the page and travel with the result. A non-200 reply posts a sticky ErrorHolder and then
 * throws the parsed error.
 */
package app.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.Groups;
import com.garrenia.model.MyException;

import app.common.DataCache;
import app.common.UserSession;
import app.payload.ErrorHolder;
import app.payload.GroupList;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

import org.greenrobot.eventbus.EventBus;
import java.util.List;

public class FetchGroupsJob extends BaseApiJob {

    public int take;
    public int skip;
    public long categoryId;

    public FetchGroupsJob(BaseActivity activity, long categoryId, int take, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.take = take;
        this.skip = skip;
        this.categoryId = categoryId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Context context = getApplicationContext();
        String accessToken = UserSession.getToken(context);
        long category = this.categoryId;
        int t = this.take;
        int s = this.skip;

        String API_ENDPOINT = "https://portal.clinic.example/Api/Team";
        // Query string: accessToken, categoryId, take, and skip, with skip added last by
        // appendIntParam. For example, take 20 and skip 40 asks for the third page of twenty.
        String url = EditTextUtils.appendIntParam(s, EditTextUtils.buildUriBuilder(API_ENDPOINT, "Groups", "accessToken", accessToken)
                .appendQueryParameter("categoryId", String.valueOf(category))
                .appendQueryParameter("take", String.valueOf(t)), "skip");

        LoadBuilder<Builders.Any.B> request = Ion.with(context);
        ResponseFuture<String> httpCall = EditTextUtils.prepareCall(request, "GET", url, "Content-Type", "application/json");

        Response<String> response = httpCall.withResponse().get();
        // If the job was cancelled while the request was in flight, nothing is cached or posted.
        if (isCancelled()) return;

        String result = response.getResult();
        if (response.getHeaders().code() != 200) {
            MyException ex = MyException.parse(result);
            // The error goes out as a sticky ErrorHolder rather than through reportError. A
            // subscriber that registers later still receives it, and the parsed exception itself
            // is only thrown, not posted.
            EventBus.getDefault().postSticky(new ErrorHolder());
            throw ex;
        }

        final List<Groups> items = Groups.toList(result);
        // keep the shared cache of groups keyed by their category
        DataCache cache = DataCache.Holder.INSTANCE;
        if (items != null) {
            // Writes happen while holding groupCache's own monitor. A reader that also
            // synchronizes on groupCache therefore sees either none of this page or all of it.
            // Each group is stored under its own category id.
            synchronized (cache.groupCache) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    Groups groups = items.get(i);
                    cache.groupCache.put(groups.getCategoryId(), groups);
                }
            }
        }

        // The posted page carries the take and skip that were requested. items is passed as is,
        // including when parsing yields null and nothing was cached.
        EventBus.getDefault().postSticky(new GroupList(items, take, skip));

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
