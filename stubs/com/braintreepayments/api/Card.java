// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.UUID;

public class Card {
    private Card() {
    }

    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        if (BraintreeFragment.isApproved()) {
            // the nonce carries the card's last four digits, which the backend shows as a real
            // card service reports them
            String digits = String.valueOf(cardBuilder.getCardNumber()).replaceAll("[^0-9]", "");
            String lastFour = digits.substring(Math.max(0, digits.length() - 4));
            fragment.postCallback(new PaymentMethodNonce("tokencc_" + UUID.randomUUID() + "_" + lastFour));
        } else {
            fragment.postCallback(new ErrorWithResponse(422, "Credit card was declined"));
        }
    }
}
