/*
 * Wraps one payment method nonce string for sending as JSON; the setter returns this, so setting
 * it and calling toJson chain in one expression.
 */
package com.garrenia.model;

public class PaymentMethod {
	public String PaymentMethodNonce;

	public String getPaymentMethodNonce() {
		return PaymentMethodNonce;
	}

	public PaymentMethod setPaymentMethodNonce(String paymentMethodNonce) {
		PaymentMethodNonce = paymentMethodNonce;
		return this;
	}

	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

}
