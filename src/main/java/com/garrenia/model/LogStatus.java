/*
 * Read-only log entry with an id, text, creation time and delete flag. With no setters, it is
 * filled only from JSON by fromJson or toList, and toJson writes it back under the same
 * capitalised keys.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.joda.time.DateTime;

public class LogStatus {

    @SerializedName("LogId")
    private int logId;

    @SerializedName("LogText")
    private String logText;

    @SerializedName("CreatedDate")
    private DateTime createdDate;

    @SerializedName("IsDelete")
    private boolean isDelete;

    public static LogStatus fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, LogStatus.class);
    }

    /**
     * Because the target type is the List interface, Gson builds an ArrayList to hold the array.
     */
    public static List<LogStatus> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<List<LogStatus>>() {}.getType());
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public int getLogId() {
        return logId;
    }

    public String getLogText() {
        return logText;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
