/*
 * Base activity for card screens that sets up Braintree. On creation it enqueues a ClientTokenJob.
 * When a TextHolder event arrives on the main thread, it keeps the text as accountKey and builds a
 * BraintreeFragment from it. Braintree errors show an alert with an OK button, and the remaining
 * event and nonce handlers do nothing at this level.
 */
package app.card.dialog;

import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;


import com.garrenia.MyApplication;

import app.payload.PaymentList;
import app.payload.RequestFailedEvent;
import app.core.payload.CardListEvent;
import app.core.payload.CardAddedEvent;
import app.payload.TextHolder;
import app.core.payload.CardDefaultEvent;
import app.jobs.ClientTokenJob;
import app.ui.base.BaseActivity;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import mm.com.hope.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCardEventActivity extends BaseActivity implements BraintreeErrorListener, PaymentMethodNonceCreatedListener {

    /**
     * Stays null until a TextHolder event arrives, and stays unchanged when Braintree rejects the
     * key.
     */
    public BraintreeFragment database;
    /**
     * Holds the last received key text, assigned even when building the fragment then fails.
     */
    public String accountKey;

    @Override
    public void onError(Exception exception) {
        // ErrorWithResponse carries a message that is shown as is, and any other exception gets
        // the generic error_occurs text instead.
        if (exception instanceof ErrorWithResponse) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(exception.getMessage());
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    (dialog, which) -> dialog.dismiss());

            alertDialogBuilder.show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.error_occurs));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    (dialog, which) -> dialog.dismiss());

            alertDialogBuilder.show();
        }
    }

    /**
     * Passes this activity to a ClientTokenJob on the application's job queue.
     */
    public void loadData() {
        MyApplication.enqueueJob(new ClientTokenJob(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, so each recreation of the activity enqueues another ClientTokenJob.
        this.loadData();
    }

    /**
     * This and the handlers below receive their events on the main thread but take no action here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardAddedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardDefaultEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(RequestFailedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardListEvent result) {

    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce result) {

    }

    /**
     * BraintreeFragment.newInstance attaches to this activity, and an InvalidArgumentException is
     * only logged, so database keeps its previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TextHolder accountKey) {
        this.accountKey = accountKey.text;
        try {
            this.database = BraintreeFragment.newInstance(this, accountKey.text);
        } catch (InvalidArgumentException ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentList result) {

    }
}
