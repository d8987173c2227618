/*
 * Stateless marker class identified only by its type.
 */
package app.payload;

public class ChatRoomFailedEvent {
}
