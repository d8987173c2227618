/*
 * Constructor takes a long timestamp but the class has no fields.
 */
package app.payload;

public class ChatReadEvent {

    public ChatReadEvent(long timestamp) {

    }
}
