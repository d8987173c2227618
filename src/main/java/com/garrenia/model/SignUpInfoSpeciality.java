/*
 * Carries one speciality record (doctor and speciality ids, an integer Status and three
 * description strings), converted singly with fromJson and toJson or as an array with toList
 * through the shared Gson from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SignUpInfoSpeciality {
    /**
     * The int fields stay 0 when the JSON omits their keys, so 0 can mean either absent or a real
     * zero.
     */
    public int DoctorId;
    /**
     * EngDesc and MyaDesc are stored and exposed separately, and neither one feeds toString.
     */
    public String EngDesc;
    public String MyaDesc;
    public String SpecialityDesc;
    public int SpecialityId;
    public int Status;

    public int getDoctorId() {
        return this.DoctorId;
    }

    public String getEngDesc() {
        return this.EngDesc;
    }

    public String getMyaDesc() {
        return this.MyaDesc;
    }

    public String getSpecialityDesc() {
        return this.SpecialityDesc;
    }

    public int getSpecialityId() {
        return this.SpecialityId;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setDoctorId(int i) {
        this.DoctorId = i;
    }

    public void setEngDesc(String str) {
        this.EngDesc = str;
    }

    public void setMyaDesc(String str) {
        this.MyaDesc = str;
    }

    public void setSpecialityDesc(String str) {
        this.SpecialityDesc = str;
    }

    public void setSpecialityId(int i) {
        this.SpecialityId = i;
    }

    public void setStatus(int i) {
        this.Status = i;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    /**
     * Returns SpecialityDesc, which is null when the JSON lacks that key, even if EngDesc or
     * MyaDesc is present.
     */
    @Override
    public String toString() {
        return this.SpecialityDesc;
    }

    public static SignUpInfoSpeciality fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, SignUpInfoSpeciality.class);
    }

    public static List<SignUpInfoSpeciality> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<SignUpInfoSpeciality>>(){}.getType());
    }
}
