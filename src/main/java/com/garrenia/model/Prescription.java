/*
 * Models a prescription record that arrives as JSON with its Patient, Doctor, drug list, Dispatch
 * and SignatureCredential nested as objects, and that can be sent back with toJson. Most keys
 * equal the field names, but three fields use @SerializedName, so their Java names differ from
 * their JSON keys. Several fields have no setter here, so Gson is what fills them, or they keep
 * their defaults.
 */
package com.garrenia.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Prescription {
	private Patient Patient;
	private Doctor Doctor;
	private String MedicalSummary;
	/**
	 * The JSON key is "PrescriptionAvailabilityStatus": renaming this Java field does not change
	 * the wire format, but editing the annotation does.
	 */
	@SerializedName("PrescriptionAvailabilityStatus")
	private int availabilityStatus;
	private String FileUrl;
	private long PrescriptionId;
	/**
	 * Public, unlike the fields around it, so it can be read or assigned directly as well as
	 * through isDigitallySigned.
	 */
	public boolean IsDigitallySigned;
	private String Height;
	private String Weight;
	private List<Drugs> Drugs;
	private Dispatch Dispatch;
	private DateTime CreateDate;
	private int PrescriptionStatus;
	private boolean IsDispensed;
	private SignatureCredential SignatureCredential;

	/**
	 * The keys stay "Identifier1" and "Identifier2" while the fields are camelCase, and both are
	 * exposed only through getters.
	 */
	@SerializedName("Identifier1")
	private String identifier1;

	@SerializedName("Identifier2")
	private String identifier2;

	public static Prescription fromJson(String json) {
		return app.util.MiscUtils.getGson().fromJson(json, Prescription.class);
	}

	public static List<Prescription> toList(String json) {
		return app.util.MiscUtils.getGson().fromJson(json,
				new TypeToken<ArrayList<Prescription>>() {
				}.getType());
	}

	public int getAvailabilityStatus() {
		return availabilityStatus;
	}

	public DateTime getCreateDate() {
		return CreateDate;
	}

	public Dispatch getDispatch() {
		return Dispatch;
	}

	public Doctor getDoctor() {
		return Doctor;
	}

	public List<Drugs> getDrugs() {
		return Drugs;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public String getHeight() {
		return Height;
	}

	public String getIdentifier1() {
		return identifier1;
	}

	public String getIdentifier2() {
		return identifier2;
	}

	public String getMedicalSummary() {
		return MedicalSummary;
	}

	public Patient getPatient() {
		return Patient;
	}

	public long getPrescriptionId() {
		return PrescriptionId;
	}

	public int getPrescriptionStatus() {
		return PrescriptionStatus;
	}

	public SignatureCredential getSignatureCredential() {
		return SignatureCredential;
	}

	public String getWeight() {
		return Weight;
	}

	public boolean isDigitallySigned() {
		return IsDigitallySigned;
	}

	public boolean isDispensed() {
		return IsDispensed;
	}

	public void setAvailabilityStatus(int availabilityStatus) {
		this.availabilityStatus = availabilityStatus;
	}

	public void setCreateDate(DateTime createDate) {
		CreateDate = createDate;
	}

	public void setDispensed(boolean isDispensed) {
		IsDispensed = isDispensed;
	}

	public void setDrugs(List<Drugs> drugs) {
		Drugs = drugs;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public void setMedicalSummary(String medicalSummary) {
		MedicalSummary = medicalSummary;
	}

	public void setPrescriptionId(long prescriptionId) {
		PrescriptionId = prescriptionId;
	}

	public void setSignatureCredential(
			SignatureCredential signatureCredential) {
		SignatureCredential = signatureCredential;
	}

	/**
	 * Serializes the whole object graph, so the nested Patient, Doctor, Drugs, Dispatch and
	 * SignatureCredential objects are written too. Null fields are left out unless the shared Gson
	 * is set to serialize nulls.
	 */
	public String toJson() {
		return app.util.MiscUtils.getGson().toJson(this);
	}

}
