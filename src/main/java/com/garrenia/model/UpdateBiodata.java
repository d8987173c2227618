/*
 * Collects health measurements as text and turns them into a JSON body with toJson, using the Gson
 * from MiscUtils.getGson(). Values go in either through set methods or through with methods, which
 * assign the same field and return this so calls can be chained, for example new
 * UpdateBiodata().withHeight("170").withWeight("65").toJson(). Only height and weight can be read
 * back.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class UpdateBiodata {

    /**
     * All twelve fields are Strings, so numbers such as BMI or heart rate are sent exactly as the
     * caller formatted them; under Gson's default settings a field left null is left out of the
     * JSON rather than sent as null.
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
    private String Weight;

    /**
     * Height and Weight are the only fields with getters; every other value can be written but not
     * read back from this object.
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

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    /**
     * Each with method assigns the same field as its setter and then returns this instance, so a
     * chain keeps building one object and the last call for a field wins.
     */
    public UpdateBiodata withAllergy(String Allergy) {
        this.Allergy = Allergy;
        return this;
    }

    public UpdateBiodata withBMI(String BMI) {
        this.BMI = BMI;
        return this;
    }

    public UpdateBiodata withBloodGluccose(String BloodGluccose) {
        this.BloodGluccose = BloodGluccose;
        return this;
    }

    public UpdateBiodata withBloodGluccoseFasting(String BloodGluccoseFasting) {
        this.BloodGluccoseFasting = BloodGluccoseFasting;
        return this;
    }

    public UpdateBiodata withBloodPressure(String BloodPressure) {
        this.BloodPressure = BloodPressure;
        return this;
    }

    public UpdateBiodata withBloodType(String BloodType) {
        this.BloodType = BloodType;
        return this;
    }

    public UpdateBiodata withBodyTemperature(String BodyTemperature) {
        this.BodyTemperature = BodyTemperature;
        return this;
    }

    public UpdateBiodata withHeartRate(String HeartRate) {
        this.HeartRate = HeartRate;
        return this;
    }

    public UpdateBiodata withHeight(String Height) {
        this.Height = Height;
        return this;
    }

    public UpdateBiodata withMedicationHistory(String MedicationHistory) {
        this.MedicationHistory = MedicationHistory;
        return this;
    }

    public UpdateBiodata withMedicationList(String MedicationList) {
        this.MedicationList = MedicationList;
        return this;
    }

    public UpdateBiodata withWeight(String Weight) {
        this.Weight = Weight;
        return this;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
