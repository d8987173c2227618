package com.garrenia.ui.card;

import app.core.payload.CardListEvent;
import app.payload.PaymentList;
import app.payload.TextHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a credit or debit card (the form of BaseCreditCardActivity). Closes once the saved card is
 * in the card list.
 */
public class EditCreditCardActivity extends BaseCreditCardActivity {

    /** The payment client token; the form can be sent from now on. */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(TextHolder holder) {
        super.onHandle(holder);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(PaymentList paymentList) {
        super.onHandle(paymentList);
    }

    /** The card was saved: back to the payment screen, which reloads its list. */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandle(CardListEvent event) {
        super.onHandle(event);
        finish();
    }
}
