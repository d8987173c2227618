/*
 * Wraps one ChatRoom reference in a public, mutable field.
 */
package app.payload;

import com.garrenia.model.ChatRoom;

public class ChatRoomHolder {

    public ChatRoom chatRoom;

    public ChatRoomHolder(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }
}
