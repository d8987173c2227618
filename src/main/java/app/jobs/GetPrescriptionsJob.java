/*
 * Loads one page of prescriptions, either across all rooms or for one chat room, and posts them as
 * PrescriptionList. onRun picks the URL according to chatRoomId, sends the GET through prepareCall
 * and waits. After a cancellation it posts nothing. A non-200 reply is reported and thrown, and
 * the retry hook answers any thrown error with PrescriptionListFailedEvent and no retry.
 */
package app.jobs;

import app.util.EditTextUtils;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.Uri;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import app.payload.PrescriptionList;
import app.core.payload.PrescriptionListFailedEvent;
import app.common.UserSession;
import app.ui.base.BaseActivity;

import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

public class GetPrescriptionsJob extends BaseApiJob {

    /**
     * Also acts as a filter switch: the value -888 sends no room filter, and any other value is
     * sent as the chatRoomId query parameter.
     */
    public long chatRoomId;

    public int take;
    public int skip;

    public GetPrescriptionsJob(BaseActivity activity, long chatRoomId, int take, int skip) {
        super(activity, EditTextUtils.createParams(10));
        this.chatRoomId = chatRoomId;
        this.take = take;
        this.skip = skip;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        Context ctx = getApplicationContext();
        String accessToken = UserSession.getToken(ctx);

        String url = "https://api.telecare.example/Api/Prescription";

        Uri.Builder b;
        // Both branches build the same List URL and differ only in whether chatRoomId is added
        // ahead of take and skip; for example chatRoomId 42 with take 10 and skip 20 adds
        // chatRoomId=42, take=10 and then skip, while -888 with the same paging adds only take and
        // skip.
        if (this.chatRoomId == -888) {
            // Page with no filter
            b = EditTextUtils.buildUriBuilder(url, "List", "accessToken", accessToken);
            b.appendQueryParameter("take", String.valueOf(this.take));
            url = EditTextUtils.appendIntParam(this.skip, b, "skip");
        } else
        {
            // Page with filter
            b = EditTextUtils.buildUriBuilder(url, "List", "accessToken", accessToken);
            b.appendQueryParameter("chatRoomId", String.valueOf(this.chatRoomId));
            b.appendQueryParameter("take", String.valueOf(this.take));
            url = EditTextUtils.appendIntParam(this.skip, b, "skip");
        }

        LoadBuilder<Builders.Any.B> httpRequest = Ion.with(ctx);
        Response<String> pr = EditTextUtils.prepareCall(httpRequest, "GET", url,
                "Content-Type", "application/json").withResponse().get();

        // A job cancelled during the request posts neither a list nor a failure event.
        if (isCancelled()) return;

        String content = pr.getResult();
        int statusCode = pr.getHeaders().code();
        if (statusCode != 200) {
            MyException exception = MyException.parse(content);
            EditTextUtils.reportError(exception, EventBus.getDefault());
            throw exception;
        }

        List<Prescription> list = Prescription.toList(content);

        // The request's chatRoomId, take and skip travel with the list, so a listener can tell
        // which room and page it belongs to, with -888 marking the unfiltered list.
        EventBus.getDefault().post(new PrescriptionList(list, this.chatRoomId, this.take, this.skip));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        EventBus.getDefault().post(new PrescriptionListFailedEvent());
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }


}
