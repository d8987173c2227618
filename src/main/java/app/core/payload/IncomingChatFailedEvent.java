package app.core.payload;

/**
 * Posted by GetChatRequestsJob when the incoming chat requests could not be loaded.
 */
public class IncomingChatFailedEvent {
}
