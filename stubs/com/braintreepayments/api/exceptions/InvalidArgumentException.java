// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
