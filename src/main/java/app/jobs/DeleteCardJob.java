package app.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.RetryConstraint;
import com.garrenia.model.MyException;

import app.common.UserSession;
import app.payload.CardsRefreshEvent;
import app.payload.ConnectionFailedEvent;
import app.payload.PaymentDeletedEvent;
import app.payload.PaymentMethodsEvent;
import app.payload.PaymentStatusEvent;
import app.ui.base.BaseActivity;
import app.util.text.EditTextUtils;

/**
 * Used for card deletion. Every failure, including a non-200 reply, ends in ConnectionFailedEvent
 * with no retry.
 */
public class DeleteCardJob extends BaseApiJob {

	public DeleteCardJob(BaseActivity context, String cardId) {
		super(context, EditTextUtils.createParams(1000));
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();

		// The token goes in the accessToken query parameter, so the URL is built on every run from
		// the current session.
		String url = EditTextUtils.buildApiUrl("https://api.clinic.example/Api/Payment", "DeleteCard", "accessToken", UserSession.getToken(context));
		e.k.b.u request = (e.k.b.u) e.k.b.i_2.d(context);
			request.m("GET", url);
			request.p("Content-Type", "application/json");

		e.k.b.b0 response = (e.k.b.b0) ((e.k.a.o0.s) ((e.k.b.u.c_2) request.e()).B()).get();
		String contents = (String) response.b;
		if(response.d.b != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.postError(exc, o.a.a.c_2.b());
			throw exc;
		}

		// The four events follow only a 200 reply. A non-200 reply throws above and reaches
		// shouldReRunOnThrowable instead.
		o.a.a.c_2.b().f(new PaymentDeletedEvent());
		o.a.a.c_2.b().f(new CardsRefreshEvent());
		o.a.a.c_2.b().i(new PaymentMethodsEvent());
		o.a.a.c_2.b().i(new PaymentStatusEvent());
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		// Every throwable lands here, including the parsed MyException from a non-200 reply. The
		// job then cancels and is never retried.
		o.a.a.c_2.b().f(new ConnectionFailedEvent());
		return RetryConstraint.CANCEL;
	}
}
