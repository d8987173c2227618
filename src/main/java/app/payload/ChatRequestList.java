/*
 * Wraps a list of ChatRoom objects in a single public field, stored as passed.
 */
package app.payload;

import com.garrenia.model.ChatRoom;

import java.util.List;

public class ChatRequestList {
    public List<ChatRoom> rooms;

    public ChatRequestList(List<ChatRoom> rooms) {
        this.rooms = rooms;
    }
}
