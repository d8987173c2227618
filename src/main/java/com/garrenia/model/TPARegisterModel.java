/*
 * Wraps a Branch, a Corporate, a Registration and an integer source type into one object that
 * converts to and from JSON with the shared Gson from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TPARegisterModel implements Serializable {
    @SerializedName("Branch")
    private Branch branch;
    @SerializedName("Corporate")
    private Corporate corporate;
    /**
     * If the JSON has no SourceType, this stays 0.
     */
    @SerializedName("SourceType")
    private int sourceType;
    @SerializedName("TPAUserRegister")
    private Registration tpaUserRegister;

    public static com.garrenia.model.TPARegisterModel fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, com.garrenia.model.TPARegisterModel.class);
    }

    public Branch getBranch() {
        return this.branch;
    }

    public Corporate getCorporate() {
        return this.corporate;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public Registration getTpaUserRegister() {
        return this.tpaUserRegister;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setCorporate(Corporate corporate) {
        this.corporate = corporate;
    }

    public void setSourceType(int i) {
        this.sourceType = i;
    }

    public void setTpaUserRegister(Registration registration) {
        this.tpaUserRegister = registration;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
