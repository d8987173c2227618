package app.core.payload;

/**
 * Posted by TransactionListJob when a page of transactions could not be loaded.
 */
public class PaymentPageFailedEvent {
}
