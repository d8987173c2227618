package app.core.payload;

/**
 * Posted by FetchNotificationsJob when the notifications could not be loaded.
 */
public class NotificationListFailedEvent {
}
