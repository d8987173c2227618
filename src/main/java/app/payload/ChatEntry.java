/*
 * Pairs a Chat with a long timestamp in final fields that are set once at construction.
 */
package app.payload;

import com.garrenia.model.Chat;

public class ChatEntry {
    public final Chat chat;
    public final long timestamp;

    public ChatEntry(Chat chat, long timestamp) {
        this.chat = chat;
        this.timestamp = timestamp;
    }
}
