package app.payload;

/**
 * Posted by GetGoalsListJob when the goals of a chat room could not be loaded.
 */
public class GoalsListErrorEvent {

    public long chatRoomId;

    public GoalsListErrorEvent(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}
