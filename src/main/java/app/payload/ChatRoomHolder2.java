/*
 * Declares a class that is built from a ChatRoom but holds no fields or other members.
 */
package app.payload;

import com.garrenia.model.ChatRoom;

public class ChatRoomHolder2 {
    public ChatRoomHolder2(ChatRoom chatRoom) {
    }
}
