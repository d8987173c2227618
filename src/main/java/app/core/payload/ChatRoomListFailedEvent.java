package app.core.payload;

/**
 * Posted by GetChatRoomsJob when the chat rooms could not be loaded.
 */
public class ChatRoomListFailedEvent {
}
