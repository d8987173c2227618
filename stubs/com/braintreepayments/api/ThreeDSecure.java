// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;

public class ThreeDSecure {
    private ThreeDSecure() {
    }

    public static void performVerification(BraintreeFragment fragment, ThreeDSecureRequest request) {
        if (request.getAmount() == null || request.getNonce() == null) {
            fragment.postCallback(new InvalidArgumentException("The ThreeDSecureRequest nonce and amount cannot be null"));
        } else if (BraintreeFragment.isApproved()) {
            fragment.postCallback(new PaymentMethodNonce(request.getNonce()));
        } else {
            fragment.postCallback(new ErrorWithResponse(422, "3D Secure authentication failed"));
        }
    }
}
