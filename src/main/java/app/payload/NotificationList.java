/*
 * Holds notification items; the count and page arguments are accepted but not kept in fields.
 */
package app.payload;

import com.garrenia.model.NotificationItem;

import java.util.List;

public class NotificationList {

    public List<NotificationItem> notifications;

    public NotificationList(List<NotificationItem> notifications, int count, int page) {
        this.notifications = notifications;
    }
}
