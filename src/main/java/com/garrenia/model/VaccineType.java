/*
 * Holds one vaccine entry parsed from JSON with the shared Gson instance from MiscUtils. fromJson
 * parses a single object and toList parses an array, and the getters and setters read and write
 * the three private fields.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

public class VaccineType {

    private int AdultChild;

    private String VaccineGeneralName;

    private int VaccineGeneral_Id;

    public static VaccineType fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, VaccineType.class);
    }

    public static List<VaccineType> toList(String json) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<VaccineType>, so Gson
        // builds VaccineType elements instead of generic maps; the result is then cast to a raw
        // List.
        return (List) MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<VaccineType>>() {
        }.getType());
    }

    public int getAdultChild() {
        return AdultChild;
    }

    public String getVaccineGeneralName() {
        return VaccineGeneralName;
    }

    public int getvaccineGeneral_Id() {
        return VaccineGeneral_Id;
    }

    public void setAdultChild(int AdultChild) {
        this.AdultChild = AdultChild;
    }

    public void setVaccineGeneralName(String VaccineGeneralName) {
        this.VaccineGeneralName = VaccineGeneralName;
    }

    public void setvaccineGeneral_Id(int VaccineGeneral_Id) {
        this.VaccineGeneral_Id = VaccineGeneral_Id;
    }
}
