/*
 * Wraps a single Result string parsed from JSON by fromJson; the field is public and can also be
 * reached through its getter and setter.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class ExternalVideoUrl {
    public static ExternalVideoUrl fromJson(String json){
        return MiscUtils.getGson().fromJson(json, ExternalVideoUrl.class);
    }

    public String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
