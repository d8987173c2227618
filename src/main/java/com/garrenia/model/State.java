/*
 * Holds one state record (numeric code, id and status, two description strings and two NRC code
 * strings), converted with fromJson, toJson and toList through the shared Gson from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class State {
    /**
     * The int fields stay 0 when their keys are missing from the JSON.
     */
    private int StateCode;
    private String StateDesc;
    private String StateDescMM;
    private int StateId;
    /**
     * Gson binds to the fields spelled with _EN and _MM, while the accessors use _en and _mm;
     * renaming an accessor does not change the JSON.
     */
    private String StateNRCcode_EN;
    private String StateNRCcode_MM;
    private int StateStatus;

    public static State fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, State.class);
    }

    public static List<State> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<State>>(){}.getType());
    }

    public int getStateCode() {
        return this.StateCode;
    }

    public String getStateDesc() {
        return this.StateDesc;
    }

    public String getStateDescMM() {
        return this.StateDescMM;
    }

    public int getStateId() {
        return this.StateId;
    }

    public String getStateNRCcode_en() {
        return this.StateNRCcode_EN;
    }

    public String getStateNRCcode_mm() {
        return this.StateNRCcode_MM;
    }

    public int getStateStatus() {
        return this.StateStatus;
    }

    public void setStateCode(int i) {
        this.StateCode = i;
    }

    public void setStateDesc(String str) {
        this.StateDesc = str;
    }

    public void setStateDescMM(String str) {
        this.StateDescMM = str;
    }

    public void setStateId(int i) {
        this.StateId = i;
    }

    public void setStateNRCcode_en(String str) {
        this.StateNRCcode_EN = str;
    }

    public void setStateNRCcode_mm(String str) {
        this.StateNRCcode_MM = str;
    }

    public void setStateStatus(int i) {
        this.StateStatus = i;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    /**
     * Returns StateDesc, not StateDescMM, so string conversion shows that description only, or
     * null if it is absent.
     */
    @Override
    public String toString() {
        return this.StateDesc;
    }
}
