package app.core.payload;

/**
 * Posted sticky by PaymentMethodJob after a card was saved.
 */
public class CardDefaultEvent {
}
