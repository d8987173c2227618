// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
// Empty texts are kept as null; an expiration date "MM/YY" is split at the slash.
package com.braintreepayments.api.models;

import android.text.TextUtils;

public class CardBuilder {
    private String cardNumber;
    private String cvv;
    private String expirationMonth;
    private String expirationYear;

    public CardBuilder cardNumber(String number) {
        cardNumber = TextUtils.isEmpty(number) ? null : number;
        return this;
    }

    public CardBuilder cvv(String cvv) {
        this.cvv = TextUtils.isEmpty(cvv) ? null : cvv;
        return this;
    }

    public CardBuilder expirationDate(String expirationDate) {
        if (TextUtils.isEmpty(expirationDate)) {
            expirationMonth = null;
            expirationYear = null;
        } else {
            String[] parts = expirationDate.split("/");
            expirationMonth = parts[0];
            if (parts.length > 1) {
                expirationYear = parts[1];
            }
        }
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }
}
