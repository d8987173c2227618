/*
 * Empty marker class distinguished only by its type.
 */
package app.payload;

public class OpenedEvent {
}
