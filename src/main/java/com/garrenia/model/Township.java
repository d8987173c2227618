/*
 * Holds one township record read from JSON through the Gson from MiscUtils.getGson(), either
 * singly with fromJson or as a whole array with toList, and writes itself back with toJson.
 * Getters and setters each touch only their own field, and toString returns the plain description.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Township {

    /**
     * With Gson's default naming each field name, capital first letter included, is its JSON key,
     * so renaming a field changes which key fills it; the int fields stay 0 when their key is
     * absent.
     */
    private int StateId;
    private int TownshipCode;
    private String TownshipDesc;
    private String TownshipDescMM;
    private int TownshipId;
    private String TownshipNRCabb_EN;
    private String TownshipNRCabb_MM;
    private int TownshipStatus;

    public static Township fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Township.class);
    }

    public static List<Township> toList(String json) {
        // The anonymous TypeToken subclass keeps the ArrayList<Township> element type at runtime,
        // so Gson builds Township objects instead of generic maps; a JSON array [] gives an empty
        // list.
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Township>>() {
        }.getType());
    }

    public int getStateId() {
        return StateId;
    }

    public int getTownshipCode() {
        return TownshipCode;
    }

    public String getTownshipDesc() {
        return TownshipDesc;
    }

    public String getTownshipDescMM() {
        return TownshipDescMM;
    }

    public int getTownshipId() {
        return TownshipId;
    }

    public String getTownshipNRCabb_EN() {
        return TownshipNRCabb_EN;
    }

    public String getTownshipNRCabb_MM() {
        return TownshipNRCabb_MM;
    }

    public int getTownshipStatus() {
        return TownshipStatus;
    }

    public void setStateId(final int StateId) {
        this.StateId = StateId;
    }

    public void setTownshipCode(final int TownshipCode) {
        this.TownshipCode = TownshipCode;
    }

    public void setTownshipDesc(final String TownshipDesc) {
        this.TownshipDesc = TownshipDesc;
    }

    public void setTownshipDescMM(final String TownshipDescMM) {
        this.TownshipDescMM = TownshipDescMM;
    }

    public void setTownshipId(final int TownshipId) {
        this.TownshipId = TownshipId;
    }

    public void setTownshipNRCabb_EN(final String TownshipNRCabb_EN) {
        this.TownshipNRCabb_EN = TownshipNRCabb_EN;
    }

    public void setTownshipNRCabb_MM(final String TownshipNRCabb_MM) {
        this.TownshipNRCabb_MM = TownshipNRCabb_MM;
    }

    public void setTownshipStatus(final int TownshipStatus) {
        this.TownshipStatus = TownshipStatus;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    @Override
    public String toString() {
        // Returns null, not the text "null", while TownshipDesc has never been set.
        return this.TownshipDesc;
    }
}
