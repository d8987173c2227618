// Stand-in for the Braintree SDK (com.braintreepayments.api), a billing service that needs
// Braintree's payment servers. Only the members the app calls. As a billing stand-in it answers
// declined: no card is tokenised and no 3-D Secure check passes, unless a test's own call to
// BraintreeFragment.setApprovedForTest(true) says otherwise.
// Results reach the activity that created the fragment, through the listener interfaces it
// implements, on the main thread (as the SDK delivers them).
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

public class BraintreeFragment {
    private static boolean approvedForTest = false;

    private final AppCompatActivity activity;
    private final String authorization;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BraintreeFragment(AppCompatActivity activity, String authorization) {
        this.activity = activity;
        this.authorization = authorization;
    }

    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization)
            throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        if (TextUtils.isEmpty(authorization)) {
            throw new InvalidArgumentException("Tokenization Key or client token was invalid.");
        }
        return new BraintreeFragment(activity, authorization);
    }

    /** Stand-in only, for tests: lets the gateway approve instead of declining (the default). */
    public static void setApprovedForTest(boolean approved) {
        approvedForTest = approved;
    }

    static boolean isApproved() {
        return approvedForTest;
    }

    void postCallback(final PaymentMethodNonce nonce) {
        handler.post(() -> {
            if (activity instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) activity).onPaymentMethodNonceCreated(nonce);
            }
        });
    }

    void postCallback(final Exception error) {
        handler.post(() -> {
            if (activity instanceof BraintreeErrorListener) {
                ((BraintreeErrorListener) activity).onError(error);
            }
        });
    }
}
