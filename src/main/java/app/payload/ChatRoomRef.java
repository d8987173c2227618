/*
 * Wraps one ChatRoom reference in a public, reassignable field set by the constructor.
 */
package app.payload;

import com.garrenia.model.ChatRoom;

public class ChatRoomRef {
    public ChatRoom room;

    public ChatRoomRef(ChatRoom room) {
        this.room = room;
    }
}
