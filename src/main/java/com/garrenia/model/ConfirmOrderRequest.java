/*
 * A request body that confirms an order for a prescription at a chosen outlet, with a preferred
 * date-time and a remark. It is filled through its only constructor and turned into JSON by toJson
 * using the Gson from MiscUtils.getGson(). It has no parsing methods.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderRequest {
    @SerializedName("PrescriptionId")
    private Long prescriptionId;
    @SerializedName("OutletId")
    private Integer outletId;
    @SerializedName("OutletType")
    private Integer outletType;
    /**
     * Sent exactly as the caller formatted it; nothing here checks or converts the text.
     */
    @SerializedName("PreferredDateTime")
    private String preferredDateTime;
    @SerializedName("Remark")
    private String remark;

    /**
     * All five values are stored as given with no validation, so nulls pass straight through.
     */
    public ConfirmOrderRequest(Long prescriptionId, Integer outletId, Integer outletType, String preferredDateTime, String remark) {
        this.prescriptionId = prescriptionId;
        this.outletId = outletId;
        this.outletType = outletType;
        this.preferredDateTime = preferredDateTime;
        this.remark = remark;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public Integer getOutletType() {
        return outletType;
    }

    public String getPreferredDateTime() {
        return preferredDateTime;
    }

    public Long getPrescriptionId() {
        return prescriptionId;
    }

    public String getRemark() {
        return remark;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public void setOutletType(Integer outletType) {
        this.outletType = outletType;
    }

    public void setPreferredDateTime(String preferredDateTime) {
        this.preferredDateTime = preferredDateTime;
    }

    public void setPrescriptionId(Long prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
