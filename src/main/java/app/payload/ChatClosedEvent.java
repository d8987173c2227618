/*
 * Stateless marker class; instances differ only by type.
 */
package app.payload;

public class ChatClosedEvent {
}
