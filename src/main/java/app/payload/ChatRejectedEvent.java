package app.payload;

/**
 * Posted sticky when a push says a chat request was rejected; text is the sender's name.
 */
public class ChatRejectedEvent {

    public String text;

    public ChatRejectedEvent(String text) {
        this.text = text;
    }
}
