/*
 * Deletes one saved payment card by id through the Payment DeleteCard endpoint and, on success,
 * posts events telling card and payment screens to refresh. Any failure ends in
 * ConnectionFailedEvent and cancellation with no retry, whether it is a network error or a non-200
 * reply turned into MyException.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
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
import app.core.payload.CardListEvent;
import app.ui.base.BaseActivity;
import app.util.EditTextUtils;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

public class DeleteCardJob extends BaseApiJob {

	public String cardId;

	public DeleteCardJob(BaseActivity context, String cardId) {
		super(context, EditTextUtils.createParams(1000));
		this.cardId = cardId;
	}

	@Override
	public void onAdded() {

	}

	@Override
	public void onRun() throws Throwable {
		Context context = getApplicationContext();

		String url = EditTextUtils.buildUrl("https://api.clinic.example/Api/Payment", "DeleteCard", "accessToken", UserSession.getToken(context));
		// cardId is added through Uri.Builder, so it is URL-encoded instead of being concatenated
		// raw into the string.
		url = android.net.Uri.parse(url).buildUpon().appendQueryParameter("cardId", cardId).toString();
			Builders.Any.B request = Ion.with(context).load(url);
			request.setHeader("Content-Type", "application/json");

		// Blocks the job-queue worker thread until the reply arrives. Unlike the list jobs, no
		// isCancelled check follows, so the events below are posted even after a cancel.
		Response<String> response = request.asString().withResponse().get();
		String contents = response.getResult();
		if(response.getHeaders().code() != 200) {
			MyException exc = MyException.parse(contents);
			EditTextUtils.reportError(exc, EventBus.getDefault());
			throw exc;
		}

		EventBus.getDefault().post(new PaymentDeletedEvent());
		EventBus.getDefault().post(new CardsRefreshEvent());
		// The last two events are sticky, so a screen that registers after the deletion still
		// receives them. The first two reach only the subscribers present at that moment.
		EventBus.getDefault().postSticky(new PaymentMethodsEvent());
		EventBus.getDefault().postSticky(new CardListEvent());
	}

	@Override
	public void onCancel(int cancelReason, @Nullable Throwable throwable) {

	}

	@Override
	public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
		EventBus.getDefault().post(new ConnectionFailedEvent());
		return RetryConstraint.CANCEL;
	}
}
