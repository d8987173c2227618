/*
 * Sends one prescription order as a JSON body to the ConfirmOrder endpoint and posts the resulting
 * Prescription on the default EventBus. A process-wide counter numbers each job as it is built.
 * onRun sends only if that number is still the latest, so a burst of orders sends just the newest
 * one. A non-200 reply is parsed into MyException, reported and thrown, and shouldReRunOnThrowable
 * then posts ConfirmOrderErrorEvent and cancels.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.ConfirmOrderRequest;
import com.garrenia.model.MyException;
import com.garrenia.model.Prescription;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.UserSession;
import app.payload.ConfirmOrderErrorEvent;
import app.payload.PrescriptionEntry;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

public class ConfirmOrderJob extends Job {

    public static AtomicInteger sequenceCounter = new AtomicInteger();

	public ConfirmOrderRequest request = null;

	public int sequence;

	public ConfirmOrderJob(ConfirmOrderRequest request) {
		super(EditTextUtils.createParams(1000));

		this.request = request;
		// Example: jobs A, B and C built in quick succession get 1, 2 and 3. If A and B run after
		// C exists, they compare against 3 and return without sending or posting anything.
		this.sequence = sequenceCounter.incrementAndGet();
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// only the most recently created job sends its order
		if(sequence != sequenceCounter.get()) {
			return;
		}

		Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/AlproSmart", "ConfirmOrder", "accessToken", UserSession.getToken(context));
		Builders.Any.B hreq = Ion.with(context).load(url);
		hreq.addHeader("Content-Type", "application/json");
		hreq.setStringBody(request.toJson());
		ResponseFuture<String> call = hreq.asString();
		Response<String> response = call.withResponse().get();

		// If the job was cancelled while the blocking request ran, the reply is dropped and no
		// event is posted.
		if(isCancelled()) return;

		String contents = response.getResult();
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		Prescription p = Prescription.fromJson(contents);
        // When the success body parses to null, a bare Prescription holding only the request's id
        // is posted, so listeners still get an entry keyed by that id.
        if(p==null){
            p=new Prescription();
            p.setPrescriptionId(request.getPrescriptionId());
        }

		EventBus.getDefault().post(new PrescriptionEntry(
                String.valueOf(request.getPrescriptionId()),
				p
                ));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		EventBus.getDefault().post(new ConfirmOrderErrorEvent());
		return RetryConstraint.CANCEL;
	}
}
