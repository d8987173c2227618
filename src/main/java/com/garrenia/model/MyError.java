package com.garrenia.model;

import com.google.gson.JsonParseException;

import app.util.MiscUtils;

/**
 * The error body the server sends with a non-200 reply, e.g. {"ErrorCode":1000,"ErrorMessage":"..."}.
 * The field names are the JSON keys.
 */
public class MyError {
    public int ErrorCode;
    public String ErrorMessage;

    /**
     * Returns null when the text is not an error object, so MyException falls back to the raw text.
     */
    public static MyError fromJson(String json) {
        try {
            MyError error = MiscUtils.getGson().fromJson(json, MyError.class);
            if (error == null || (error.ErrorCode == 0 && error.ErrorMessage == null)) return null;
            return error;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }
}
