/*
 * Empty marker class identified solely by type.
 */
package app.payload;

public class ClosedEvent {
}
