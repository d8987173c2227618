package com.garrenia.model;

/**
 * One sign-up purpose offered to corporate members. The field names are the JSON keys.
 */
public class CorporateSignUpOption {
    public String Value;
    public String DisplayName;

    public String getValue() {
        return Value;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    /**
     * The purpose popup's ArrayAdapter shows each option through toString.
     */
    @Override
    public String toString() {
        return DisplayName;
    }
}
