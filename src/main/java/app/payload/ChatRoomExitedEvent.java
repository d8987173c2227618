/*
 * Carries one long timestamp in a public field set by the constructor.
 */
package app.payload;

public class ChatRoomExitedEvent {
    public long timestamp;

    public ChatRoomExitedEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
