/*
 * A corporate branch entry with a name, an address, a numeric id and a separate string id carried
 * under "TPACorporateId". fromJson and toList parse it with the Gson from MiscUtils.getGson(), and
 * toJson writes it back.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Corporate {

    @SerializedName("BranchAddress")
    private String BranchAddress;
    @SerializedName("BranchName")
    private String BranchName;
    @SerializedName("CorporateId")
    private int CorporateId;
    /**
     * The key's capitalization differs from the field name, so only the annotation binds
     * "TPACorporateId". This id is a String, while CorporateId is an int.
     */
    @SerializedName("TPACorporateId")
    private String tpaCorporateId;

    public static Corporate fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Corporate.class);
    }

    public static List<Corporate> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The TypeToken asks for the List interface, and Gson supplies an ArrayList for it.
        Type listType = new TypeToken<List<Corporate>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public String getBranchAddress() {
        return BranchAddress;
    }

    public String getBranchName() {
        return BranchName;
    }

    public int getCorporateId() {
        return CorporateId;
    }

    public String getTpaCorporateId() {
        return tpaCorporateId;
    }

    public void setBranchAddress(String branchAddress) {
        BranchAddress = branchAddress;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setCorporateId(int corporateId) {
        CorporateId = corporateId;
    }

    public void setTpaCorporateId(String tpaCorporateId) {
        this.tpaCorporateId = tpaCorporateId;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
