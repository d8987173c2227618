/*
 * Holds one test package (id, name, description, price and creation time), converted with
 * fromJson, toJson and toList through the shared Gson from MiscUtils; it is also parsed as each
 * element of TestAssessment's TestList.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TestPackage {

    private DateTime CreateDate;

    private String Description;

    /**
     * Price is a double, so amounts carry binary floating-point rounding.
     */
    private double Price;

    private String TestName;

    private String TestPackageId;

    public static TestPackage fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, com.garrenia.model.TestPackage.class);
    }

    public static List<TestPackage> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<TestPackage>>(){}.getType());
    }

    public DateTime getCreateDate() {
        return this.CreateDate;
    }

    public String getDescription() {
        return this.Description;
    }

    public double getPrice() {
        return this.Price;
    }

    public String getTestName() {
        return this.TestName;
    }

    public String getTestPackageId() {
        return this.TestPackageId;
    }

    /**
     * This is the only setter, so every other field is set only by Gson parsing.
     */
    public void setCreateDate(DateTime dateTime) {
        this.CreateDate = dateTime;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

}
