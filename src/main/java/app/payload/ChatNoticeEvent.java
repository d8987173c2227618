package app.payload;

/**
 * Posted sticky when a push says a chat was accepted, before ChatAcceptEvent.
 */
public class ChatNoticeEvent {
}
