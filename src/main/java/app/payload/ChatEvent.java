/*
 * Carries one Chat in a final field plus a reassignable long timestamp.
 */
package app.payload;

import com.garrenia.model.Chat;

public class ChatEvent {
    public final Chat chat;
    public long timestamp;

    public ChatEvent(long timestamp, Chat chat) {
        this.timestamp = timestamp;
        this.chat = chat;
    }
}
