/*
 * Bundles seven typed lists (categories, countries, facilities, qualifications, specialities,
 * states and townships) with the ResCode and ResDesc strings, and converts the whole bundle to and
 * from JSON with the shared Gson from MiscUtils. Every one of the seven element types overrides
 * toString to return a single text field of its own.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpInfo {
    /**
     * Each list starts as an empty ArrayList, and Gson builds the object through the implicit
     * no-argument constructor, so a key missing from the JSON leaves the list empty rather than
     * null; an explicit JSON null or a setter can still store null.
     */
    public List<SignUpInfoCategory> CategoryList = new ArrayList();
    public List<SignUpInfoCountry> CountryList = new ArrayList();
    public List<SignUpInfoFacility> FacilityList = new ArrayList();
    public List<SignUpInfoQualification> QualificationList = new ArrayList();
    public String ResCode;
    public String ResDesc;
    public List<SignUpInfoSpeciality> SpecialityList = new ArrayList();
    public List<SignUpInfoState> StateList = new ArrayList();
    public List<SignUpInfoTownship> TownshipList = new ArrayList();

    public static SignUpInfo fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, SignUpInfo.class);
    }

    /**
     * Getters hand back the stored list itself, not a copy, so a caller's add or remove changes
     * this object.
     */
    public List<SignUpInfoCategory> getCategoryList() {
        return this.CategoryList;
    }

    public List<SignUpInfoCountry> getCountryList() {
        return this.CountryList;
    }

    public List<SignUpInfoFacility> getFacilityList() {
        return this.FacilityList;
    }

    public List<SignUpInfoQualification> getQualificationList() {
        return this.QualificationList;
    }

    public String getResCode() {
        return this.ResCode;
    }

    public String getResDesc() {
        return this.ResDesc;
    }

    public List<SignUpInfoSpeciality> getSpecialityList() {
        return this.SpecialityList;
    }

    public List<SignUpInfoState> getStateList() {
        return this.StateList;
    }

    public List<SignUpInfoTownship> getTownshipList() {
        return this.TownshipList;
    }

    public void setCategoryList(List<SignUpInfoCategory> list) {
        this.CategoryList = list;
    }

    public void setCountryList(List<SignUpInfoCountry> list) {
        this.CountryList = list;
    }

    public void setFacilityList(List<SignUpInfoFacility> list) {
        this.FacilityList = list;
    }

    public void setQualificationList(List<SignUpInfoQualification> list) {
        this.QualificationList = list;
    }

    public void setResCode(String str) {
        this.ResCode = str;
    }

    public void setResDesc(String str) {
        this.ResDesc = str;
    }

    public void setSpecialityList(List<SignUpInfoSpeciality> list) {
        this.SpecialityList = list;
    }

    public void setStateList(List<SignUpInfoState> list) {
        this.StateList = list;
    }

    public void setTownshipList(List<SignUpInfoTownship> list) {
        this.TownshipList = list;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
