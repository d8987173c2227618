/*
 * Holds a detail name and two ids, parsed from JSON through the Gson from MiscUtils.getGson()
 * singly with fromJson or as an array with toList; it has no toJson.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class Vaccine {

    private String VaccineDetailName;
    private int VaccineDetail_Id;
    private int VaccineGeneral_Id;

    public static Vaccine fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Vaccine.class);
    }

    public static List<Vaccine> toList(String json) {
        // The anonymous TypeToken keeps the ArrayList<Vaccine> element type at runtime so Gson
        // builds Vaccine objects, not generic maps.
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Vaccine>>() {
        }.getType());
    }

    public String getVaccineDetailName() {
        return VaccineDetailName;
    }

    public int getVaccineDetail_Id() {
        return VaccineDetail_Id;
    }

    public int getVaccineGeneral_Id() {
        return VaccineGeneral_Id;
    }

    public void setVaccineDetailName(final String VaccineDetailName) {
        this.VaccineDetailName = VaccineDetailName;
    }

    public void setVaccineDetail_Id(final int VaccineDetail_Id) {
        this.VaccineDetail_Id = VaccineDetail_Id;
    }

    public void setVaccineGeneral_Id(final int VaccineGeneral_Id) {
        this.VaccineGeneral_Id = VaccineGeneral_Id;
    }
}
