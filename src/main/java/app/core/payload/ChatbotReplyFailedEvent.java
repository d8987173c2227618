package app.core.payload;

/**
 * Posted by PostChatbotRequestJob when the chatbot did not answer.
 */
public class ChatbotReplyFailedEvent {
}
