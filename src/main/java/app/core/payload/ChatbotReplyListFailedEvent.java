package app.core.payload;

/**
 * Posted by ChatbotHistoryJob when the chatbot history could not be loaded.
 */
public class ChatbotReplyListFailedEvent {
}
