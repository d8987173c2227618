package app.core.payload;

/**
 * Posted sticky by PaymentMethodJob when the card was saved as a payment method.
 */
public class CardAddedEvent {
}
