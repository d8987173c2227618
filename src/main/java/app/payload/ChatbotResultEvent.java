/*
 * Empty marker class whose type alone conveys the signal.
 */
package app.payload;

public class ChatbotResultEvent {
}
