/*
 * Screen for adding a payment method. A credit-card row opens EditCreditCardActivity with a
 * scale-up animation, and a ClientTokenJob is queued on creation. setLoading cross-fades the
 * progress and list containers, and the TextHolder and CardAddedEvent handlers call it with true
 * before doing anything else. A created payment method nonce posts a sticky CardListEvent and
 * finishes the screen. The CardListEvent subscription is sticky and also finishes the screen, so
 * such an event, whether posted while the screen is open or left sticky before this subscriber
 * registers, closes it.
 */
package com.garrenia.ui.card;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import app.util.MiscUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.jobs.ClientTokenJob;
import app.core.payload.CardAddedEvent;
import app.core.payload.CardListEvent;
import app.payload.TextHolder;
import app.card.dialog.BaseCardEventActivity;

import com.norrolor.widget.ForegroundLinearLayout;
import com.garrenia.MyApplication;

import com.braintreepayments.api.models.PaymentMethodNonce;

import mm.com.hope.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AddPaymentActivity extends BaseCardEventActivity {

    @BindView(R.id.creditcard_container)
    public ForegroundLinearLayout creditcardContainer;
    /**
     * Holds the binding returned in onCreate so onDestroy can release it; a second unbind on the
     * same binding throws IllegalStateException.
     */
    public Unbinder unbinder;
    @BindView(R.id.progressContainer)
    public LinearLayout mProgressContainer;
    @BindView(R.id.listContainer)
    public ScrollView mListContainer;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Shows the list again, posts a CardListEvent, then closes this screen.
     */
    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce nonce) {
        setLoading(true, true);
        EventBus.getDefault().postSticky(new CardListEvent());
        finish();
    }


    @Override
    public void loadData() {
        // Queues another instance of the same ClientTokenJob that onCreate queues.
        MyApplication.enqueueJob(new ClientTokenJob(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment);
        // Binding against the decor view fills the three @BindView fields, and it throws here if
        // any id is missing from activity_add_payment, so the click listener below must be
        // attached after this line.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        creditcardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity c = AddPaymentActivity.this;
                Intent intent = new Intent(c, EditCreditCardActivity.class);

                // Scale-up transition starting from the tapped view
                Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(v,
                        0, 0, v.getWidth(), v.getHeight()).toBundle();

                ContextCompat.startActivity(c, intent, options);

            }
        });

        // Called with false flags before the token job is queued, while every handler in this
        // class that restores the screen passes true.
        setLoading(false, false);
        MyApplication.enqueueJob(new ClientTokenJob(this));
    }

    @Override
    public void onDestroy() {
        // The fields are nulled before the superclass tears the activity down; the binding can be
        // released only once.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TextHolder holder) {
        // The cross-fade runs first, then the inherited TextHolder handling.
        setLoading(true, true);
        super.onHandle(holder);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardAddedEvent event) {
        // Unlike the TextHolder override, this one does not call super, so only the cross-fade
        // runs.
        setLoading(true, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar Up arrow simply closes the screen; any other item goes to the
            // superclass.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setLoading(boolean showList, boolean updateList) {
        MiscUtils.crossFadeViews(mListContainer, mProgressContainer, showList,
                updateList);
    }


    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandle(CardListEvent event) {
        // Because the subscription is sticky, a CardListEvent already posted when this subscriber
        // registers is delivered at once and closes the screen.
        finish();
    }

}
