// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
package com.braintreepayments.api.models;

public class ThreeDSecureRequest {
    private String nonce;
    private String amount;

    public ThreeDSecureRequest nonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public ThreeDSecureRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public String getAmount() {
        return amount;
    }
}
