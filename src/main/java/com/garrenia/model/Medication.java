/*
 * Names one medication by id and name, plus a long-term flag read from JSON, with @SerializedName
 * mapping the capitalised keys; toString returns the name, so lists of Medication display as
 * names.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class Medication {

    @SerializedName("MedicationId")
    private long medicationId;

    @SerializedName("MedicationName")
    private String medicationName;

    @SerializedName("IsLTM")
    private boolean isLTM;

    /**
     * Sets only the id and name; isLTM stays false unless the object comes from JSON.
     */
    public Medication(long medicationId, String medicationName) {
        this.medicationId = medicationId;
        this.medicationName = medicationName;
    }

    public static Medication fromJson(String json){
        return MiscUtils.getGson().fromJson(json, Medication.class);
    }

    /**
     * Parses a JSON array of medications, with the TypeToken keeping the element type for Gson.
     */
    public static List<Medication> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<List<Medication>>() {
        }.getType());
    }

    public long getMedicationId() {
        return medicationId;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public boolean isLTM() {
        return isLTM;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    @Override
    public String toString() {
        return medicationName;
    }
}
