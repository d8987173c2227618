package app.core.payload;

/**
 * Posted by CreateChatSessionJob when no chatbot session could be started.
 */
public class ChatbotSessionFailedEvent {
}
