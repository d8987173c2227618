package app.core.payload;

/**
 * Posted by FetchExternalVideoUrlJob when no video link could be fetched for the chat room.
 */
public class VideoLinkFailedEvent {

    public long chatRoomId;

    public VideoLinkFailedEvent(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}
