/*
 * Groups a person's measurement histories from one JSON object into one list per kind. Each item
 * is a Type subclass with a CreateDate and one string reading. getList maps integer codes onto
 * these lists, so callers can treat every kind the same way through getValue. A list starts empty
 * and stays empty when its key is absent, but an explicit JSON null sets the field to null.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class Biodata {

    private List<Weight> WeightList = Collections.emptyList();
    private List<Height> HeightList = Collections.emptyList();
    private List<BMI> BMIList = Collections.emptyList();
    private List<Temperature> BodyTemperatureList = Collections.emptyList();
    private List<HeartRate> HeartRateList = Collections.emptyList();
    private List<BloodPressure> BloodPressureList = Collections.emptyList();
    /**
     * Fasting and non-fasting glucose share the BloodGlucose class, so their items differ only by
     * which list holds them.
     */
    private List<BloodGlucose> BloodGluccoseFastingList = Collections.emptyList();
    private List<BloodGlucose> BloodGluccoseList = Collections.emptyList();
    private List<BloodType> BloodTypeList = Collections.emptyList();

    // parsing
    public static Biodata fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Biodata.class);
    }

    /**
     * Codes map as 1 blood type, 2 weight, 3 height, 4 BMI, 5 heart rate, 6 blood pressure, 7
     * temperature, 8 glucose and 9 fasting glucose. For example, getList(6) returns
     * BloodPressureList, and any other code returns an immutable empty list.
     */
    public List<? extends Type> getList(int type) {
        switch (type) {
            case 1:
                return BloodTypeList;
            case 2:
                return WeightList;
            case 3:
                return HeightList;
            case 4:
                return BMIList;
            case 5:
                return HeartRateList;
            case 6:
                return BloodPressureList;
            case 7:
                return BodyTemperatureList;
            case 8:
                return BloodGluccoseList;
            case 9:
                return BloodGluccoseFastingList;
        }

        return Collections.emptyList();
    }

    /**
     * Base for every reading. getValue returns the subclass's own string field, so even numeric
     * measurements such as weight come back as text.
     */
    public static abstract class Type {
        public DateTime CreateDate;
        public abstract String getValue();
    }

    public static class BloodType extends Type {
        public String BloodType;
        @Override
        public String getValue() {
            return BloodType;
        }
    }
    public static class BloodGlucose extends Type {
        public String BloodGluccose;
        @Override
        public String getValue() {
            return BloodGluccose;
        }
    }
    public static class BloodPressure extends Type {
        public String BloodPressure;
        @Override
        public String getValue() {
            return BloodPressure;
        }
    }
    public static class HeartRate extends Type {
        public String HeartRate;
        @Override
        public String getValue() {
            return HeartRate;
        }
    }
    public static class Temperature extends Type {
        public String BodyTemperature;
        @Override
        public String getValue() {
            return BodyTemperature;
        }
    }
    public static class BMI extends Type {
        public String BMI;
        @Override
        public String getValue() {
            return BMI;
        }
    }
    public static class Height extends Type {
        public String Height;
        @Override
        public String getValue() {
            return Height;
        }
    }
    public static class Weight extends Type {
        public String Weight;
        @Override
        public String getValue() {
            return Weight;
        }
    }
}
