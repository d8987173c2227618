/*
 * Holds one user or outlet record parsed from JSON with the shared Gson instance. The class has
 * only getters plus fromJson, toJson and toList, so values are fixed once parsed. No field carries
 * SerializedName, so the JSON keys follow the capitalised field names under whatever naming policy
 * that Gson uses.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AlproOutlet {

    private String Address;

    private String Birthday;

    /**
     * Gson leaves fields whose keys are absent at their Java defaults. Ids such as this one read 0
     * and strings read null.
     */
    private int BranchId;

    private int CorporateId;

    private String CreateDate;

    private String FullName;

    private int Gender;

    private String IC;

    private String LastUpdateDate;

    private String MedicalId;

    private String OutletAddress;

    private String OutletName;

    private String PhoneNumber;

    private int Role;

    private int UserId;

    private String UserName;

    /**
     * Likewise, each Is flag reads false when its key is missing from the JSON.
     */
    private boolean IsBan;

    private boolean IsCorporate;

    private boolean IsDelete;

    private boolean IsDependent;

    private boolean IsOnline;

    private boolean IsPartner;

    /**
     * Parsed as a nested object into the Photo model.
     */
    private Photo Photo;

    public String getAddress() {
        return Address;
    }

    public String getBirthday() {
        return Birthday;
    }

    public int getBranchId() {
        return BranchId;
    }

    public int getCorporateId() {
        return CorporateId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getFullName() {
        return FullName;
    }

    public int getGender() {
        return Gender;
    }

    public String getIC() {
        return IC;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }
    public String getMedicalId() {
        return MedicalId;
    }

    public String getOutletAddress() {
        return OutletAddress;
    }

    public String getOutletName() {
        return OutletName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public int getRole() {
        return Role;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isBan() {
        return IsBan;
    }

    public boolean isCorporate() {
        return IsCorporate;
    }

    public boolean isDelete() {
        return IsDelete;
    }
    public boolean isDependent() {
        return IsDependent;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    public boolean isPartner() {
        return IsPartner;
    }

    public Photo getPhoto() {
        return Photo;
    }

    // parsing
    public static AlproOutlet fromJson(String json) {
        // Gson returns null for a null or empty string instead of throwing, so callers must handle
        // a null result.
        return MiscUtils.getGson().fromJson(json, AlproOutlet.class);
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    public static List<AlproOutlet> toList(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds AlproOutlet elements rather than maps.
        return MiscUtils.getGson().fromJson(json, new TypeToken<List<AlproOutlet>>(){}.getType());
    }
}
