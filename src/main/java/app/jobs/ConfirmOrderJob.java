package app.jobs;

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
import app.util.text.EditTextUtils;

public class ConfirmOrderJob extends Job {

    /**
     * This counter is static and shared by all instances in the process. Each constructor takes
     * the next value, so the newest job holds the highest sequence.
     */
    public static AtomicInteger sequenceCounter = new AtomicInteger();

	public ConfirmOrderRequest request = null;

	public int sequence;

	public ConfirmOrderJob(ConfirmOrderRequest request) {
		super(EditTextUtils.createParams(1000));

		this.request = request;
		this.sequence = sequenceCounter.incrementAndGet();
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		// only the most recently created job sends its order
		if(sequence != sequenceCounter.get()) {
			// A superseded job sends nothing: no PrescriptionEntry and no ConfirmOrderErrorEvent.
			// For example, jobs created as 1, 2 and 3 leave only job 3 past this check.
			return;
		}

		Context context = getApplicationContext();

		String url = EditTextUtils.buildApiUrl("https://api.clinic.example/Api/AlproSmart", "ConfirmOrder", "accessToken", UserSession.getToken(context));
		e.k.b.u hreq = (e.k.b.u) e.k.b.i_2.d(context);
		hreq.m("GET", url);
		hreq.f("Content-Type", "application/json");
		// The order JSON from request.toJson() is sent as the request body.
		hreq.b(request.toJson());
		e.k.b.u.c_2 call = (e.k.b.u.c_2) ((e.k.b.i0.d_2) hreq).e();
		e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) call.B()).get();

		if(isCancelled()) return;

		String contents = (String) response.b;
		if(response.d.b != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.postError(exc, o.a.a.c_2.b());
			throw exc;
		}

		Prescription p = Prescription.fromJson(contents);
        // An empty or unparseable reply still produces an entry: a bare Prescription holding the
        // request's prescriptionId.
        if(p==null){
            p=new Prescription();
            p.setPrescriptionId(request.getPrescriptionId());
        }

		// The entry is keyed by the request's prescriptionId as a string, not by the id parsed
		// from the reply.
		o.a.a.c_2.b().f(new PrescriptionEntry(
                String.valueOf(request.getPrescriptionId()),
				p
                ));
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		o.a.a.c_2.b().f(new ConfirmOrderErrorEvent());
		// Any throwable cancels the job with ConfirmOrderErrorEvent; nothing is retried.
		return RetryConstraint.CANCEL;
	}
}
