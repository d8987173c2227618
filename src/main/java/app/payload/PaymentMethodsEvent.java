package app.payload;

/**
 * Posted sticky by DeleteCardJob after a card was deleted.
 */
public class PaymentMethodsEvent {
}
