/*
 * Stateless marker; receivers distinguish it purely by type.
 */
package app.payload;

public class ChatbotOpenedEvent {
}
