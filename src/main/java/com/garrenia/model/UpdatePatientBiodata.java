/*
 * Builds the same health-measurement JSON body as UpdateBiodata plus a numeric UserId, serializing
 * itself with toJson through the Gson from MiscUtils.getGson(). Fields are filled by setters or by
 * chainable with methods that return this, and only height and weight have getters.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class UpdatePatientBiodata {

    /**
     * String fields hold values exactly as the caller formatted them and, under Gson's default
     * settings, are dropped from the JSON while null.
     */
    private String Allergy;
    private String BMI;
    private String BloodGluccose;
    private String BloodGluccoseFasting;
    private String BloodPressure;
    private String BloodType;
    private String BodyTemperature;
    private String HeartRate;
    private String Height;
    private String MedicationHistory;
    private String MedicationList;
    /**
     * Being a primitive long, UserId is always written to the JSON and reads 0 until withUserId or
     * setUserId assigns it, so a body built without it still carries a UserId of 0.
     */
    private long UserId;
    private String Weight;

    /**
     * Only Height and Weight can be read back; the other fields are write-only from outside the
     * class.
     */
    public String getHeight() {
        return Height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setAllergy(String Allergy) {
        this.Allergy = Allergy;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public void setBloodGluccose(String BloodGluccose) {
        this.BloodGluccose = BloodGluccose;
    }

    public void setBloodGluccoseFasting(String BloodGluccoseFasting) {
        this.BloodGluccoseFasting = BloodGluccoseFasting;
    }

    public void setBloodPressure(String BloodPressure) {
        this.BloodPressure = BloodPressure;
    }

    public void setBloodType(String BloodType) {
        this.BloodType = BloodType;
    }

    public void setBodyTemperature(String BodyTemperature) {
        this.BodyTemperature = BodyTemperature;
    }

    public void setHeartRate(String HeartRate) {
        this.HeartRate = HeartRate;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    public void setMedicationHistory(String MedicationHistory) {
        this.MedicationHistory = MedicationHistory;
    }

    public void setMedicationList(String MedicationList) {
        this.MedicationList = MedicationList;
    }

    /**
     * Takes a long, matching the field, so ids above Integer.MAX_VALUE (2147483647) pass through
     * unchanged.
     */
    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    public UpdatePatientBiodata withAllergy(String Allergy) {
        this.Allergy = Allergy;
        return this;
    }

    public UpdatePatientBiodata withBMI(String BMI) {
        this.BMI = BMI;
        return this;
    }

    public UpdatePatientBiodata withBloodGluccose(String BloodGluccose) {
        this.BloodGluccose = BloodGluccose;
        return this;
    }

    public UpdatePatientBiodata withBloodGluccoseFasting(String BloodGluccoseFasting) {
        this.BloodGluccoseFasting = BloodGluccoseFasting;
        return this;
    }

    public UpdatePatientBiodata withBloodPressure(String BloodPressure) {
        this.BloodPressure = BloodPressure;
        return this;
    }

    public UpdatePatientBiodata withBloodType(String BloodType) {
        this.BloodType = BloodType;
        return this;
    }

    public UpdatePatientBiodata withBodyTemperature(String BodyTemperature) {
        this.BodyTemperature = BodyTemperature;
        return this;
    }

    public UpdatePatientBiodata withHeartRate(String HeartRate) {
        this.HeartRate = HeartRate;
        return this;
    }

    public UpdatePatientBiodata withHeight(String Height) {
        this.Height = Height;
        return this;
    }

    public UpdatePatientBiodata withMedicationHistory(String MedicationHistory) {
        this.MedicationHistory = MedicationHistory;
        return this;
    }

    public UpdatePatientBiodata withMedicationList(String MedicationList) {
        this.MedicationList = MedicationList;
        return this;
    }

    /**
     * Like every with method here, assigns the field and returns this, so for example
     * withUserId(42).withHeight("170") sets both on one object before toJson.
     */
    public UpdatePatientBiodata withUserId(long UserId) {
        this.UserId = UserId;
        return this;
    }

    public UpdatePatientBiodata withWeight(String Weight) {
        this.Weight = Weight;
        return this;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
