/*
 * Holds one notification with its sender and receiver ids, text, type, related id, read flag, link
 * and creation time. fromJson or toList reads it from JSON and toJson writes it. Only the URL has
 * a setter and a normalising getter; every other field is read-only.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NotificationItem {

    private long NotificationId;
    private long FromUserId;
    private long UserId;
    private String Text;
    private long NotificationType;
    private String RelatedId;
    private boolean IsRead;
    private String URL;
    private DateTime CreateDate;

    public static NotificationItem fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, NotificationItem.class);
    }

    public static List<NotificationItem> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<NotificationItem>>() {}.getType());
    }

    public DateTime getCreateDate() {
        return CreateDate;
    }

    public long getFromUserId() {
        return FromUserId;
    }

    public long getNotificationId() {
        return NotificationId;
    }

    public long getNotificationType() {
        return NotificationType;
    }

    public String getRelatedId() {
        return RelatedId;
    }

    public String getText() {
        return Text;
    }

    public String getURL() {
        return URL;
    }

    public long getUserId() {
        return UserId;
    }

    public String getWebsite(){
        if (URL.contains("https://") || URL.contains("http://")){
            return URL;
        }
        return "https://"+URL;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
