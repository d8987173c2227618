/*
 * Field-less marker class carrying no data beyond type.
 */
package app.payload;

public class PaymentCompletedEvent {
}
