/*
 * Empty marker type carrying no data beyond its class.
 */
package app.payload;

public class ChatbotLoadedEvent {
}
