/*
 * Describes one lab test request: its creation date, description, chat room, list of test
 * packages, patient, doctor, assessment id, purchase code and payment status, mapped to and from
 * JSON with the shared Gson. PaymentStatus is the only field turned into text here, by
 * getPaymentStatusWord; every other field is stored and returned as is.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class LabTest {

    private DateTime CreatedDate;
    private String Description;
    private long ChatRoomId;
    private List<TestPackage> TestList;
    private Patient Patient;
    private Doctor Doctor;
    private String TestAssessmentId;
    /**
     * PurchaseCode and PaymentStatus are public, so they can also be written directly instead of
     * through their setters.
     */
    public String PurchaseCode;
    public int PaymentStatus;

    public static LabTest fromJson(String json){
        return MiscUtils.getGson().fromJson(json, LabTest.class);
    }

    /**
     * Reads a JSON array into an ArrayList of LabTest, with Gson filling each entry's nested
     * packages, patient and doctor.
     */
    public static List<LabTest> toList(String json){
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<LabTest>>(){}.getType());
    }

    public long getChatRoomId() {
        return ChatRoomId;
    }

    public DateTime getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public Doctor getDoctor() {
        return Doctor;
    }

    public Patient getPatient() {
        return Patient;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    /**
     * Maps codes 0 to 6, in order, onto fixed English labels: Authorised, Cancel, Paid, Failed,
     * Requested, Pending Payment and Result. For example, 2 gives "Paid", while any other value
     * such as 7 or -1 gives an empty string rather than an error.
     */
    public String getPaymentStatusWord() {
        if (PaymentStatus==0) {
            return "Authorised";
        }else if (PaymentStatus==1) {
            return "Cancel";
        }else if (PaymentStatus==2) {
            return "Paid";
        }else if (PaymentStatus==3) {
            return "Failed";
        }else if (PaymentStatus==4) {
            return "Requested";
        }else if (PaymentStatus==5) {
            return "Pending Payment";
        }else if (PaymentStatus==6) {
            return "Result";
        }else{
            return "";
        }
    }

    public String getPurchaseCode() {
        return PurchaseCode;
    }

    public String getTestAssessmentId() {
        return TestAssessmentId;
    }

    public List<TestPackage> getTestList() {
        return TestList;
    }

    public void setChatRoomId(long chatRoomId) {
        ChatRoomId = chatRoomId;
    }

    public void setCreatedDate(DateTime createdDate) {
        CreatedDate = createdDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDoctor(Doctor doctor) {
        Doctor = doctor;
    }

    public void setPatient(Patient patient) {
        Patient = patient;
    }

    public void setPaymentStatus(int paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public void setPurchaseCode(String purchaseCode) {
        PurchaseCode = purchaseCode;
    }

    public void setTestAssessmentId(String testAssessmentId) {
        TestAssessmentId = testAssessmentId;
    }

    public void setTestList(List<TestPackage> testList) {
        TestList = testList;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
