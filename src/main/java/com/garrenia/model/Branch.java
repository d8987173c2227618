/*
 * A branch record with id, name, address and phone, parsed from and written back to JSON with the
 * shared Gson. The id has no setter, so only parsing fixes it.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Branch {

    private String BranchAdress;

    private int BranchId;

    private String BranchName;

    private String PhoneNumber;

    public String getBranchAdress() {
        return BranchAdress;
    }

    public int getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setBranchAdress(String branchAdress) {
        BranchAdress = branchAdress;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    // parsing
    public static Branch fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Branch.class);
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    public static List<Branch> toList(String json) {
        // The TypeToken keeps the List element type, so each array entry becomes a Branch.
        return MiscUtils.getGson().fromJson(json, new TypeToken<List<Branch>>(){}.getType());
    }
}
