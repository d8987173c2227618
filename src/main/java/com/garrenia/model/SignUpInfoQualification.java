/*
 * Carries one qualification record (doctor and qualification ids, a description and an integer
 * Status) with fromJson, toJson and toList converting it through the shared Gson from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SignUpInfoQualification {
    /**
     * DoctorId, QualificationId and Status are int, so a key absent from the JSON leaves them at
     * 0, indistinguishable from a real 0.
     */
    public int DoctorId;
    public String QualificationDesc;
    public int QualificationId;
    public int Status;

    public int getDoctorId() {
        return this.DoctorId;
    }

    public String getQualificationDesc() {
        return this.QualificationDesc;
    }

    public int getQualificationId() {
        return this.QualificationId;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setDoctorId(int i) {
        this.DoctorId = i;
    }

    public void setQualificationDesc(String str) {
        this.QualificationDesc = str;
    }

    public void setQualificationId(int i) {
        this.QualificationId = i;
    }

    public void setStatus(int i) {
        this.Status = i;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    /**
     * Returns QualificationDesc, so that description, null if the JSON lacked it, is what string
     * conversion shows.
     */
    @Override
    public String toString() {
        return this.QualificationDesc;
    }

    public static SignUpInfoQualification fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, SignUpInfoQualification.class);
    }

    public static List<SignUpInfoQualification> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<SignUpInfoQualification>>(){}.getType());
    }
}
