/*
 * Holds one record parsed from JSON through the Gson from MiscUtils.getGson(), either singly with
 * fromJson or as an array with toList. There is no toJson here, so the class is only read from
 * payloads and changed through its setters. Each accessor touches a single field.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import org.joda.time.DateTime;

public class VaccinationRecord {

    /**
     * CreatedDate and VaccinationDate are Joda DateTime values whose parsing depends on the
     * adapters registered on the shared Gson instance.
     */
    private DateTime CreatedDate;
    private String Dose;
    /**
     * IsDelete is an int here, not a boolean as in User, so callers compare the raw number; a
     * missing key reads 0.
     */
    private int IsDelete;
    private String LotNoOfVaccine;
    private String RemarkReason;
    private String Status;
    /**
     * userProfile_UserId, VaccinatedUserId and VaccineDetail_Id use the same names as fields in
     * VaccinatedUser and Vaccine, so records can be matched to those objects by equal values.
     */
    private int userProfile_UserId;
    private String VacCertificateUrl;
    private int VaccinatedUserId;
    private DateTime VaccinationDate;
    private String VaccinationSite;
    private String VaccineDetailName;
    private int VaccineDetail_Id;

    public static VaccinationRecord fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, VaccinationRecord.class);
    }

    public static List<VaccinationRecord> toList(String json) {
        // The TypeToken subclass keeps ArrayList<VaccinationRecord> as the target type at runtime,
        // so each element becomes a VaccinationRecord rather than a generic map; an empty JSON
        // array yields an empty list.
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<VaccinationRecord>>() {
        }.getType());
    }

    public DateTime getCreatedDate() {
        return CreatedDate;
    }

    public String getDose() {
        return Dose;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public String getLotNoOfVaccine() {
        return LotNoOfVaccine;
    }

    public String getRemarkReason() {
        return RemarkReason;
    }

    public String getStatus() {
        return Status;
    }

    public int getUserProfile_UserId() {
        return userProfile_UserId;
    }

    public String getVacCertificateUrl() {
        return VacCertificateUrl;
    }

    public int getVaccinatedUserId() {
        return VaccinatedUserId;
    }

    public DateTime getVaccinationDate() {
        return VaccinationDate;
    }

    public String getVaccinationSite() {
        return VaccinationSite;
    }

    public String getVaccineDetailName() {
        return VaccineDetailName;
    }

    public int getVaccineDetail_Id() {
        return VaccineDetail_Id;
    }

    public void setCreatedDate(DateTime CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setDose(String Dose) {
        this.Dose = Dose;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public void setLotNoOfVaccine(String LotNoOfVaccine) {
        this.LotNoOfVaccine = LotNoOfVaccine;
    }

    public void setRemarkReason(String RemarkReason) {
        this.RemarkReason = RemarkReason;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setUserProfile_UserId(int userProfile_UserId) {
        this.userProfile_UserId = userProfile_UserId;
    }

    public void setVacCertificateUrl(String VacCertificateUrl) {
        this.VacCertificateUrl = VacCertificateUrl;
    }

    public void setVaccinatedUserId(int VaccinatedUserId) {
        this.VaccinatedUserId = VaccinatedUserId;
    }

    public void setVaccinationDate(DateTime VaccinationDate) {
        this.VaccinationDate = VaccinationDate;
    }

    public void setVaccinationSite(String VaccinationSite) {
        this.VaccinationSite = VaccinationSite;
    }

    public void setVaccineDetailName(String VaccineDetailName) {
        this.VaccineDetailName = VaccineDetailName;
    }

    public void setVaccineDetail_Id(int VaccineDetail_Id) {
        this.VaccineDetail_Id = VaccineDetail_Id;
    }
}
