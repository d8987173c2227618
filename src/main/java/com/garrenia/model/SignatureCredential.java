/*
 * Holds a certificate password and an OTP string and serializes them with the shared Gson from
 * MiscUtils; there is no parsing method here, so it only produces JSON.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;

public class SignatureCredential {

    @SerializedName("CertificatePassword")
    private String certificatePassword;

    @SerializedName("OTP")
    private String oTP;

    public String getCertificatePassword() {
        return this.certificatePassword;
    }

    public String getoTP() {
        return this.oTP;
    }

    public void setCertificatePassword(String str) {
        this.certificatePassword = str;
    }

    public void setoTP(String str) {
        this.oTP = str;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
