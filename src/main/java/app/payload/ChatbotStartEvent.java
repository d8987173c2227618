/*
 * Field-less marker type; only its class matters.
 */
package app.payload;

public class ChatbotStartEvent {
}
