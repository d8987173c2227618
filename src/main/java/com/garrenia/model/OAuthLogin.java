/*
 * Builds a third-party login request. The constructor creates its Device from an Android Context
 * and the given token; callers then set the OAuth id, type and token before toJson writes all four
 * under the keys named in @SerializedName.
 */
package com.garrenia.model;

import android.content.Context;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;

public class OAuthLogin {

    @SerializedName("OAuthId")
    private String OAuthId;

    @SerializedName("OAuthType")
    private int OAuthType;

    @SerializedName("OAuthToken")
    private String OAuthToken;

    @SerializedName("Device")
    private Device device;

    /**
     * The token passed here goes only to the Device; the OAuthToken field stays null until
     * setOAuthToken is called.
     */
    public OAuthLogin(Context context, String oAuthToken) {
        device = new Device(context, oAuthToken);
    }

    public Device getDevice() {
        return device;
    }

    public String getOAuthId() {
        return OAuthId;
    }

    public String getOAuthToken() {
        return OAuthToken;
    }

    public int getOAuthType() {
        return OAuthType;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setOAuthId(String OAuthId) {
        this.OAuthId = OAuthId;
    }

    public void setOAuthToken(String OAuthToken) {
        this.OAuthToken = OAuthToken;
    }

    public void setOAuthType(int OAuthType) {
        this.OAuthType = OAuthType;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
