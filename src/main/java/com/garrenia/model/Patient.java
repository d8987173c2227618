/*
 * Extends User with health readings, medication text and a create date, and builds itself from
 * JSON through the shared Gson from MiscUtils. Gson's reflective mapping also fills the inherited
 * User fields. Unless the naming is changed, each key matches the field name as written, such as
 * "BloodGluccose".
 */
package com.garrenia.model;

import org.joda.time.DateTime;

public class Patient extends User {
	private String Allergy;
	private float BMI;
	private float BloodGluccose;
	private float BloodGluccoseFasting;
	private String BloodType;
	private float BodyTemperature;
	private DateTime CreateDate;
	private String MedicationHistory;
	private String MedicationList;
	private double HeartRate;
	/**
	 * Starts as "0/0" because Gson builds a Patient through its implicit no-arg constructor, so a
	 * payload with no BloodPressure key keeps this text. An explicit JSON null replaces it with
	 * null.
	 */
	private String BloodPressure = "0/0";
	private double Weight;
	private double Height;

	public static Patient fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, Patient.class);
	}

	public String getAllergy() {
		return Allergy;
	}

	public float getBMI() {
		return BMI;
	}

	public float getBloodGluccose() {
		return BloodGluccose;
	}

	public float getBloodGluccoseFasting() {
		return BloodGluccoseFasting;
	}

	public String getBloodPressure() {
		return BloodPressure;
	}

	public String getBloodType() {
		return BloodType;
	}

	public float getBodyTemperature() {
		return BodyTemperature;
	}

	public DateTime getCreateDate() {
		return CreateDate;
	}

	public double getHeartRate() {
		return HeartRate;
	}

	public double getHeight() {
		return Height;
	}

	public String getMedicationHistory() {
		return MedicationHistory;
	}

	public String getMedicationList() {
		return MedicationList;
	}

	public double getWeight() {
		return Weight;
	}

	public void setAllergy(String allergy) {
		Allergy = allergy;
	}

	public void setBMI(float bMI) {
		BMI = bMI;
	}

	public void setBloodGluccose(float bloodGluccose) {
		BloodGluccose = bloodGluccose;
	}

	public void setBloodGluccoseFasting(float bloodGluccoseFasting) {
		BloodGluccoseFasting = bloodGluccoseFasting;
	}

	public void setBloodPressure(String bloodPressure) {
		BloodPressure = bloodPressure;
	}

	public void setBloodType(String bloodType) {
		BloodType = bloodType;
	}

	public void setBodyTemperature(float bodyTemperature) {
		BodyTemperature = bodyTemperature;
	}

	public void setHeartRate(double heartRate) {
		HeartRate = heartRate;
	}

	/**
	 * Takes a float and widens it into the double field, so 1.7f reads back from getHeight as
	 * 1.7000000476837158 rather than exactly 1.7; setWeight does the same.
	 */
	public void setHeight(float height) {
		Height = height;
	}

	public void setMedicationHistory(String medicationHistory) {
		MedicationHistory = medicationHistory;
	}

	public void setMedicationList(String medicationList) {
		MedicationList = medicationList;
	}

	public void setWeight(float weight) {
		Weight = weight;
	}

}
