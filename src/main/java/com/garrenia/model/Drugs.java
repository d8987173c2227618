/*
 * Holds one prescribed drug entry that Gson reads from and writes to JSON through the shared
 * instance from MiscUtils. @SerializedName maps capitalised keys such as "MedicationId" onto
 * camelCase fields. Besides these server fields it carries a drug name, four list-position
 * integers and an update flag, which the class only stores and returns. Instances come from
 * fromJson or from either constructor, are changed through setters, and are written back out by
 * toJson.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;

public class Drugs {

    @SerializedName("MedicationId")
    private long medicationId;

    @SerializedName("Dosage")
    private String dosage;

    @SerializedName("Route")
    private String route;

    @SerializedName("Frequency")
    private String frequency;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Remark")
    private String remark;

    @SerializedName("DurationInMonth")
    private int durationInMonth;

    @SerializedName("Status")
    private String status;

    private String drugName;

    /**
     * These positions are plain stored ints that default to 0 and change only through their
     * setters; no method here links them to route, frequency or status values.
     */
    private int routePosition;
    private int freqPosition;
    private int itemPosition;
    private int statusPosition;

    private boolean isUpdate;

    public Drugs() {
    }

    /**
     * Fills the id and every string field but leaves durationInMonth, the positions and isUpdate
     * at 0 or false.
     */
    public Drugs(long medicationId, String drugName, String dosage, String route, String frequency, String amount, String remark, String status) {
        this.medicationId = medicationId;
        this.dosage = dosage;
        this.route = route;
        this.frequency = frequency;
        this.amount = amount;
        this.remark = remark;
        this.status = status;
        this.drugName = drugName;
    }

    /**
     * Gson ignores keys that match no serialized name, and any absent key leaves its field at the
     * default value.
     */
    public static Drugs fromJson(String json){
        return MiscUtils.getGson().fromJson(json, Drugs.class);
    }

    public String getAmount() {
        return amount;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDrugName() {
        return drugName;
    }

    public int getDurationInMonth() {
        return durationInMonth;
    }

    public int getFreqPosition() {
        return freqPosition;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public long getMedicationId() {
        return medicationId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoute() {
        return route;
    }

    public int getRoutePosition() {
        return routePosition;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusPosition() {
        return statusPosition;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDurationInMonth(int durationInMonth) {
        this.durationInMonth = durationInMonth;
    }

    public void setFreqPosition(int freqPosition) {
        this.freqPosition = freqPosition;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setMedicationId(long medicationId) {
        this.medicationId = medicationId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRoutePosition(int routePosition) {
        this.routePosition = routePosition;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusPosition(int statusPosition) {
        this.statusPosition = statusPosition;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
