/*
 * Describes a facility by its address, phone, type, state and township, with most names paired
 * with a numeric id, and moves it to and from JSON with the shared Gson from MiscUtils. fromJson
 * reads one object, toList reads a JSON array, and toJson writes the current fields back out. No
 * field has @SerializedName, so JSON keys must match the capitalised field names.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Facility{
    /**
     * Unlike the other fields this one is public, so callers can set it directly as well as
     * through setDoctorId.
     */
    public int DoctorId;
    private String FacilityAddress;
    private int FacilityId;
    private String FacilityName;
    private String FacilityPh;
    private int FacilityStatus;
    private String FacilityType;
    private int FacilityTypeId;
    private String State;
    private int StateId;
    private String Township;
    private int TownshipId;

    public static Facility fromJson(String json){
        return MiscUtils.getGson().fromJson(json, Facility.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * Facility objects instead of generic maps; the result is an ArrayList.
     */
    public static List<Facility> toList(String json){
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Facility>>(){}.getType());
    }

    public int getDoctorId() {
        return DoctorId;
    }

    public String getFacilityAddress() {
        return FacilityAddress;
    }

    public int getFacilityId() {
        return FacilityId;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public String getFacilityPh() {
        return FacilityPh;
    }

    public int getFacilityStatus() {
        return FacilityStatus;
    }

    public String getFacilityType() {
        return FacilityType;
    }

    public int getFacilityTypeId() {
        return FacilityTypeId;
    }

    public String getState() {
        return State;
    }

    public int getStateId() {
        return StateId;
    }

    public String getTownship() {
        return Township;
    }

    public int getTownshipId() {
        return TownshipId;
    }

    public void setDoctorId(int doctorId) {
        DoctorId = doctorId;
    }

    public void setFacilityAddress(String facilityAddress) {
        FacilityAddress = facilityAddress;
    }

    public void setFacilityId(int facilityId) {
        FacilityId = facilityId;
    }

    public void setFacilityName(String facilityName) {
        FacilityName = facilityName;
    }

    public void setFacilityPh(String facilityPh) {
        FacilityPh = facilityPh;
    }

    public void setFacilityStatus(int facilityStatus) {
        FacilityStatus = facilityStatus;
    }

    public void setFacilityType(String facilityType) {
        FacilityType = facilityType;
    }

    public void setFacilityTypeId(int facilityTypeId) {
        FacilityTypeId = facilityTypeId;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public void setTownship(String township) {
        Township = township;
    }

    public void setTownshipId(int townshipId) {
        TownshipId = townshipId;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    /**
     * Returns only the name, so anything that shows the object as text, such as a list of choices,
     * displays the facility name; a missing name gives null.
     */
    @Override
    public String toString() {
        return FacilityName;
    }
}
