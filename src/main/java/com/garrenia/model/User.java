/*
 * Holds an account parsed by fromJson through the Gson from MiscUtils.getGson() and written back
 * by toJson, carrying identity, corporate, location and status data. Nested Country, Photo, State
 * and Township objects are parsed along with it. getName picks the display name from Nickname and
 * FullName, while the other methods read or write one field each.
 */
package com.garrenia.model;

import android.text.TextUtils;

import app.util.MiscUtils;

import org.joda.time.DateTime;

public class User {

    private String AccessToken;
    private String Address;
    /**
     * Birthday is kept as the raw String from the JSON here, unlike the DateTime used by
     * UpdateProfile, so any date handling is left to the caller.
     */
    private String Birthday;
    private String BranchAdress;
    /**
     * BranchId and CorporateId are ints and read 0 when the JSON key is missing.
     */
    private int BranchId;
    private int CorporateId;
    private String CorporateName;
    private Country Country;
    private String EmployeeDependantIC;
    private String EmployeeDependantName;
    /**
     * Starts as an empty string, so getErrorMessage on a User created in code returns "" rather
     * than null until setErrorMessage or parsed JSON assigns another value.
     */
    private String ErrorMessage = "";
    private String FullName;
    private int Gender;
    private String IC;
    private boolean IsBan;
    private boolean IsCorporate;
    private boolean IsDelete;
    private boolean IsDependent;
    private boolean IsOnline;
    private boolean IsPartner;
    private String Language;
    /**
     * These two dates are Joda DateTime, so parsing them depends on the adapters registered on the
     * shared Gson instance.
     */
    private DateTime LastActivityDate;
    private DateTime LastUpdateDate;
    private String MedicalId;
    private String Nickname;
    private String PhoneNumber;
    private Photo Photo;
    private String PositionName;
    private int Role;
    private boolean SmartOrderEnabled;
    private State State;
    private Township Township;
    /**
     * A long, while setUserId accepts an int that Java widens on assignment, so only parsed JSON
     * can fill values above Integer.MAX_VALUE.
     */
    private long UserId;
    private String UserName;

    public static User fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, User.class);
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public String getAddress() {
        return Address;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getBranchAdress() {
        return BranchAdress;
    }

    public int getBranchId() {
        return BranchId;
    }

    public int getCorporateId() {
        return CorporateId;
    }

    public String getCorporateName() {
        return CorporateName;
    }

    public Country getCountry() {
        return Country;
    }

    public String getEmployeeDependantIC() {
        return EmployeeDependantIC;
    }

    public String getEmployeeDependantName() {
        return EmployeeDependantName;
    }

    public String getErrorMessage() {
        return ErrorMessage;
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

    public String getLanguage() {
        return Language;
    }

    public DateTime getLastActivityDate() {
        return LastActivityDate;
    }

    public DateTime getLastUpdateDate() {
        return LastUpdateDate;
    }

    public String getMedicalId() {
        return MedicalId;
    }

    public String getName() {
        // TextUtils.isEmpty treats both null and "" as empty, so Nickname wins only when it has at
        // least one character: Nickname "Sam" gives "Sam", Nickname "" with FullName "Sam Lee"
        // gives "Sam Lee", and both null gives null.
        return TextUtils.isEmpty(Nickname) ? FullName : Nickname;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public Photo getPhoto() {
        return Photo;
    }

    public String getPositionName() {
        return PositionName;
    }

    public int getRole() {
        return Role;
    }

    public State getState() {
        return State;
    }

    public Township getTownship() {
        return Township;
    }

    public long getUserId() {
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

    /**
     * isIsOnline and isOnline both read IsOnline, so either name returns the same value.
     */
    public boolean isIsOnline() {
        return IsOnline;
    }

    public boolean isOnline() {
        return IsOnline;
    }

    public boolean isPartner() {
        return IsPartner;
    }

    public boolean isSmartOrderEnabled() {
        return SmartOrderEnabled;
    }

    public void setAddress(final String Address) {
        this.Address = Address;
    }

    public void setBan(final boolean IsBan) {
        this.IsBan = IsBan;
    }

    public void setCountry(final Country Country) {
        this.Country = Country;
    }

    public void setDelete(final boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

    public void setErrorMessage(final String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setFullName(final String FullName) {
        this.FullName = FullName;
    }

    public void setGender(final int Gender) {
        this.Gender = Gender;
    }

    public void setIC(final String IC) {
        this.IC = IC;
    }

    public void setIsOnline(final boolean IsOnline) {
        this.IsOnline = IsOnline;
    }

    public void setLanguage(final String Language) {
        this.Language = Language;
    }

    public void setMedicalId(final String MedicalId) {
        this.MedicalId = MedicalId;
    }

    public void setNickname(final String Nickname) {
        this.Nickname = Nickname;
    }

    public void setPartner(final boolean IsPartner) {
        this.IsPartner = IsPartner;
    }

    public void setPhoneNumber(final String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setRole(final int Role) {
        this.Role = Role;
    }

    public void setSmartOrderEnabled(final boolean SmartOrderEnabled) {
        this.SmartOrderEnabled = SmartOrderEnabled;
    }

    public void setState(final State State) {
        this.State = State;
    }

    public void setTownship(final Township Township) {
        this.Township = Township;
    }

    public void setUserId(final int UserId) {
        this.UserId = UserId;
    }

    public void setUserName(final String UserName) {
        this.UserName = UserName;
    }

    /**
     * Serializes every field, AccessToken included, since none is marked transient.
     */
    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
