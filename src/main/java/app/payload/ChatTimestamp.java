/*
 * Pairs a Chat with a long timestamp; both fields are final and are set only in the constructor.
 */
package app.payload;

import com.garrenia.model.Chat;

public class ChatTimestamp {
    public final Chat chat;
    public final long timestamp;

    public ChatTimestamp(Chat chat, long timestamp) {
        this.chat = chat;
        this.timestamp = timestamp;
    }
}
