/*
 * Pairs a user id with a one-time code to be sent as JSON through toJson; the capitalised field
 * names serve as the JSON keys.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class OTP {

    private long UserId;
    private String OTP;

    public String getOTP() {
        return OTP;
    }

    public long getUserId() {
        return UserId;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
