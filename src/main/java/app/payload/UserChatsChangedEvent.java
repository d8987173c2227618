package app.payload;

/**
 * Sticky: the chat rooms changed; doctors reload their chat list.
 */
public class UserChatsChangedEvent {
}
