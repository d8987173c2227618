// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
// The gateway's refusal of a request (HTTP 422), with its message.
package com.braintreepayments.api.exceptions;

public class ErrorWithResponse extends Exception {
    private final int statusCode;

    public ErrorWithResponse(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
