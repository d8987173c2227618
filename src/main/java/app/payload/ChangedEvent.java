/*
 * Marker type with no state; only its class is meaningful.
 */
package app.payload;

public class ChangedEvent {
}
