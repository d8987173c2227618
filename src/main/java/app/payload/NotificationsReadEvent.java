package app.payload;

/**
 * Posted when notifications were marked as read; result is the server's answer.
 */
public class NotificationsReadEvent {

    public Boolean result;

    public NotificationsReadEvent(Boolean result) {
        this.result = result;
    }
}
