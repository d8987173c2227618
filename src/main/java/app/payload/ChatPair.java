/*
 * Final fields hold two Chat references and a long timestamp, assigned once in the constructor and
 * never reassigned afterward.
 */
package app.payload;

import com.garrenia.model.Chat;

public class ChatPair {

    public final Chat firstChat;
    public final long timestamp;
    public final Chat secondChat;

    public ChatPair(Chat firstChat, long timestamp, Chat secondChat) {
        this.firstChat = firstChat;
        this.timestamp = timestamp;
        this.secondChat = secondChat;
    }
}
