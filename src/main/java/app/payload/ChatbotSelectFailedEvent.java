package app.payload;

/**
 * Posted by GetChatbotResponseJob when the chatbot options could not be loaded.
 */
public class ChatbotSelectFailedEvent {
}
