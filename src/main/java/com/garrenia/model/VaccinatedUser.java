/*
 * Holds one record of personal, identity-document and location fields, parsed singly with fromJson
 * and written back with toJson through the Gson from MiscUtils.getGson(). Each getter and setter
 * reads or writes just its own field, so nothing here ties fields together: VAge is stored
 * separately from VDob and is not recomputed when VDob changes, and the paired _EN and _MM fields
 * are kept independently.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import org.joda.time.DateTime;

public class VaccinatedUser {

    /**
     * With Gson's default naming the field names are the JSON keys exactly as written, including
     * the lower-case userProfile_UserId, so changing case or underscores changes which key fills a
     * field.
     */
    private String NorAe;
    private String NorAe_MM;
    private String Passport;
    private String Remark;
    /**
     * StateId, TownshipId, userProfile_UserId, VAge, VSex and VaccinatedUserId are ints and stay 0
     * when their key is absent, so 0 cannot be told apart from a missing value.
     */
    private int StateId;
    private String StateNRCcode_EN;
    private String StateNRCcode_MM;
    private int TownshipId;
    private String TownshipNRCabb_EN;
    private String TownshipNRCabb_MM;
    private int userProfile_UserId;
    private String VAddress;
    private int VAge;
    /**
     * VDob is a Joda DateTime, so parsing and writing it rely on the adapters registered on the
     * shared Gson instance.
     */
    private DateTime VDob;
    private String VNrc;
    private String VPhone;
    private int VSex;
    private String VUserName;
    private int VaccinatedUserId;

    /**
     * Parses a single object; unlike Township, VaccinationRecord and Vaccine there is no toList
     * for arrays here.
     */
    public static VaccinatedUser fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, VaccinatedUser.class);
    }

    public String getNorAe() {
        return NorAe;
    }

    public String getNorAe_MM() {
        return NorAe_MM;
    }

    public String getPassport() {
        return Passport;
    }

    public String getRemark() {
        return Remark;
    }

    public int getStateId() {
        return StateId;
    }

    public String getStateNRCcode_EN() {
        return StateNRCcode_EN;
    }

    public String getStateNRCcode_MM() {
        return StateNRCcode_MM;
    }

    public int getTownshipId() {
        return TownshipId;
    }

    public String getTownshipNRCabb_EN() {
        return TownshipNRCabb_EN;
    }

    public String getTownshipNRCabb_MM() {
        return TownshipNRCabb_MM;
    }

    public int getUserProfile_UserId() {
        return userProfile_UserId;
    }

    public String getVAddress() {
        return VAddress;
    }

    public int getVAge() {
        return VAge;
    }

    public DateTime getVDob() {
        return VDob;
    }

    public String getVNrc() {
        return VNrc;
    }

    public String getVPhone() {
        return VPhone;
    }

    public int getVSex() {
        return VSex;
    }

    public String getVUserName() {
        return VUserName;
    }

    public int getVaccinatedUserId() {
        return VaccinatedUserId;
    }

    public void setNorAe(String NorAe) {
        this.NorAe = NorAe;
    }

    public void setNorAe_MM(String NorAe_MM) {
        this.NorAe_MM = NorAe_MM;
    }

    public void setPassport(String Passport) {
        this.Passport = Passport;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }

    public void setStateNRCcode_EN(String StateNRCcode_EN) {
        this.StateNRCcode_EN = StateNRCcode_EN;
    }

    public void setStateNRCcode_MM(String StateNRCcode_MM) {
        this.StateNRCcode_MM = StateNRCcode_MM;
    }

    public void setTownshipId(int TownshipId) {
        this.TownshipId = TownshipId;
    }

    public void setTownshipNRCabb_EN(String TownshipNRCabb_EN) {
        this.TownshipNRCabb_EN = TownshipNRCabb_EN;
    }

    public void setTownshipNRCabb_MM(String TownshipNRCabb_MM) {
        this.TownshipNRCabb_MM = TownshipNRCabb_MM;
    }

    public void setUserProfile_UserId(int userProfile_UserId) {
        this.userProfile_UserId = userProfile_UserId;
    }

    public void setVAddress(String VAddress) {
        this.VAddress = VAddress;
    }

    public void setVAge(int VAge) {
        this.VAge = VAge;
    }

    public void setVDob(DateTime VDob) {
        this.VDob = VDob;
    }

    public void setVNrc(String VNrc) {
        this.VNrc = VNrc;
    }

    public void setVPhone(String VPhone) {
        this.VPhone = VPhone;
    }

    public void setVSex(int VSex) {
        this.VSex = VSex;
    }

    public void setVUserName(String VUserName) {
        this.VUserName = VUserName;
    }

    public void setVaccinatedUserId(int VaccinatedUserId) {
        this.VaccinatedUserId = VaccinatedUserId;
    }

    public String toJson() {
        // Uses the same Gson instance as fromJson, so a round trip through toJson and fromJson
        // keeps the same keys.
        return MiscUtils.getGson().toJson(this);
    }
}
