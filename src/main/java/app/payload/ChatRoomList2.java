package app.payload;

import com.garrenia.model.ChatRoom;

import java.util.List;

public class ChatRoomList2 {
    public List<ChatRoom> rooms;

    /**
     * The list is kept by reference, so later changes to it show here.
     */
    public ChatRoomList2(List<ChatRoom> rooms) {
        this.rooms = rooms;
    }
}
