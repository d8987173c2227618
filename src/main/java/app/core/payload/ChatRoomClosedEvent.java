package app.core.payload;

/**
 * Posted sticky when the open chat room was closed.
 */
public class ChatRoomClosedEvent {
}
