/*
 * Read-only roster record built only by fromJson; with no @SerializedName, Gson matches JSON keys
 * to the capitalised field names as written, and there are no setters.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class DutyRoster {

    private long DutyId;
    private String DutyFileUrl;
    private String CreateDate;

    public static DutyRoster fromJson(String json){
        return MiscUtils.getGson().fromJson(json, DutyRoster.class);
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDutyFileUrl() {
        return DutyFileUrl;
    }

    public long getDutyId() {
        return DutyId;
    }
}
