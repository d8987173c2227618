/*
 * Unwraps the "SignUpPurpose" array of a JSON object into a list of CorporateSignUpOption.
 */
package com.garrenia.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorporateSignUpOptionWrapper {

    @SerializedName("SignUpPurpose")
    private List<CorporateSignUpOption> options;

    public static CorporateSignUpOptionWrapper fromJson(String json) {
        // Uses a new default Gson rather than MiscUtils.getGson(), so nothing configured on that
        // one applies here. options stays null when the key is absent.
        return new Gson().fromJson(json, CorporateSignUpOptionWrapper.class);
    }

    public List<CorporateSignUpOption> getOptions() {
        return options;
    }
}
