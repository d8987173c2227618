/*
 * Read-only description of an on-site location: its id, name, address, phone number, creation time
 * and a dispense selection date, with @SerializedName mapping capitalised JSON keys onto camelCase
 * fields. Instances come only from fromJson or toList and can be written back with toJson. There
 * are no setters, so nothing outside Gson changes them.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.joda.time.DateTime;

public class OnSite {

    @SerializedName("OnSiteId")
    private int onSiteId;

    @SerializedName("OnSiteName")
    private String onSiteName;

    @SerializedName("OnSiteAddress")
    private String onSiteAddress;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("CreatedDate")
    private DateTime createdDate;

    @SerializedName("SelectionDateDispense")
    private DateTime selectionDateDispense;

    public static OnSite fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, OnSite.class);
    }

    /**
     * Gson fills the List interface with an ArrayList holding one OnSite for each array element.
     */
    public static List<OnSite> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<List<OnSite>>(){}.getType());
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public String getOnSiteAddress() {
        return onSiteAddress;
    }

    public int getOnSiteId() {
        return onSiteId;
    }

    public String getOnSiteName() {
        return onSiteName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public DateTime getSelectionDateDispense() {
        return selectionDateDispense;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
