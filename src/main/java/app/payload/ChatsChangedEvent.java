package app.payload;

/**
 * Posted when a push says the chat list changed; the chat list reloads.
 */
public class ChatsChangedEvent {
}
