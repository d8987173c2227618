/*
 * Accepts a string and a long, yet holds no fields.
 */
package app.payload;

public class ChatNotificationEvent {

    public ChatNotificationEvent(String s, long timestamp) {

    }
}
