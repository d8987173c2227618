/*
 * Constructor takes a charge id string but keeps no field.
 */
package app.payload;

public class PaymentStartEvent {
    public PaymentStartEvent(String paymentChargeId) {
    }
}
