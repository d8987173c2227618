package app.core.payload;

/**
 * Posted sticky by RequestChatStatusJob after a chat request was answered; the request list refreshes.
 */
public class IncomingRequestUpdateEvent {
}
