/*
 * Empty marker; receivers recognise it purely by class.
 */
package app.payload;

public class PaymentDeletedEvent {
}
