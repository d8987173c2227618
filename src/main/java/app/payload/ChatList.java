/*
 * Stores a chat list and a long timestamp; only these two of the three constructor arguments
 * become fields.
 */
package app.payload;

import com.garrenia.model.Chat;

import java.util.List;

import org.joda.time.DateTime;

public class ChatList {

    public List<Chat> chats;
    public long timestamp;

    public ChatList(List<Chat> chats, long timestamp, DateTime now) {
        this.chats = chats;
        this.timestamp = timestamp;
    }
}
