/*
 * Field-less marker distinguished purely by its class.
 */
package app.payload;

public class SubmittedEvent {
}
