/*
 * Holds a list of ChatRoom objects in one public field.
 */
package app.payload;

import com.garrenia.model.ChatRoom;

import java.util.List;

public class ChatRoomList {
    public List<ChatRoom> chatRooms;

    public ChatRoomList(List<ChatRoom> chatRooms) {
        this.chatRooms = chatRooms;
    }
}
