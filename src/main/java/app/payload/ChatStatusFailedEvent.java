package app.payload;

/**
 * Posted by RequestChatStatusJob when the chat request could not be answered.
 */
public class ChatStatusFailedEvent {
}
