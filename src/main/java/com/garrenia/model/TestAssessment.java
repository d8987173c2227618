/*
 * Describes one test assessment (its Doctor and Patient, the tests it lists, payment figures and
 * dates, and a result file link), converted with fromJson, toJson and toList through the shared
 * Gson from MiscUtils. Its TestList holds TestPackage items. getPaymentStatusWord turns the
 * integer PaymentStatus into a label.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TestAssessment {

    private DateTime CreatedDate;

    private int CreatedSource;

    private String Description;

    /**
     * Inside this class, a bare Doctor, Patient or Status in an expression refers to the field,
     * because Java resolves the name as a variable before trying a type.
     */
    private Doctor Doctor;

    private DateTime PaidDate;

    private Patient Patient;

    /**
     * This top-level PaymentStatus is separate from the PaymentStatus inside the nested Status
     * object, and getPaymentStatusWord reads only this one.
     */
    public int PaymentStatus;

    public String PurchaseCode;

    private DateTime ResultCreatedDate;

    /**
     * Like the other fields without setters, this is filled by Gson parsing or, being public, by
     * direct assignment.
     */
    public String ResultFileURL;

    private Status Status;

    private String TestAssessmentId;

    private List<TestPackage> TestList;

    public double TotalPayment;

    public static TestAssessment fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, TestAssessment.class);
    }

    public static List<TestAssessment> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<TestAssessment>>(){}.getType());
    }

    public DateTime getCreatedDate() {
        return this.CreatedDate;
    }

    public int getCreatedSource() {
        return this.CreatedSource;
    }

    public String getDescription() {
        return this.Description;
    }

    public Doctor getDoctor() {
        return this.Doctor;
    }

    public DateTime getPaidDate() {
        return this.PaidDate;
    }

    public Patient getPatient() {
        return this.Patient;
    }

    public int getPaymentStatus() {
        return this.PaymentStatus;
    }

    /**
     * Maps codes 0 to 6 onto fixed labels in order and returns an empty string for anything else;
     * for example, 5 gives "Pending Payment" while 7 or -1 gives "".
     */
    public String getPaymentStatusWord() {
        if (PaymentStatus == 0) {
            return "Authorised";
        } else if (PaymentStatus == 1) {
            return "Cancel";
        } else if (PaymentStatus == 2) {
            return "Paid";
        } else if (PaymentStatus == 3) {
            return "Failed";
        } else if (PaymentStatus == 4) {
            return "Requested";
        } else if (PaymentStatus == 5) {
            return "Pending Payment";
        } else if (PaymentStatus == 6) {
            return "Result";
        }
        return "";
    }

    public String getPurchaseCode() {
        return this.PurchaseCode;
    }

    public DateTime getResultCreatedDate() {
        return this.ResultCreatedDate;
    }

    public String getResultFileURL() {
        return this.ResultFileURL;
    }

    public Status getStatus() {
        return this.Status;
    }

    public String getTestAssessmentId() {
        return this.TestAssessmentId;
    }

    /**
     * Returns the parsed list itself, or null if the JSON had no TestList key.
     */
    public List<TestPackage> getTestList() {
        return this.TestList;
    }

    public double getTotalPayment() {
        return this.TotalPayment;
    }

    public void setCreatedDate(DateTime dateTime) {
        this.CreatedDate = dateTime;
    }

    public void setDescription(String str) {
        this.Description = str;
    }

    public void setDoctor(Doctor doctor) {
        this.Doctor = doctor;
    }

    public void setPatient(Patient patient) {
        this.Patient = patient;
    }

    public void setPaymentStatus(int i) {
        this.PaymentStatus = i;
    }

    public void setPurchaseCode(String str) {
        this.PurchaseCode = str;
    }

    public void setStatus(Status status) {
        this.Status = status;
    }

    public void setTestAssessmentId(String str) {
        this.TestAssessmentId = str;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
