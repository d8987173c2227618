/*
 * A name/value pair, the type that ChatbotAnswerResponse holds as listAnswer, mapped to the "Name"
 * and "Value" JSON keys and converted with the Gson from MiscUtils.getGson().
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ChatbotSelectListResponse {

    @SerializedName("Name")
    private String name;
    /**
     * Typed as Object, so the Java type after parsing follows the JSON. Under Gson's default
     * handling a "Value" of 3 arrives as Double 3.0, a string arrives as a String and an object
     * arrives as a map.
     */
    @SerializedName("Value")
    private Object value;

    public static ChatbotSelectListResponse fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, ChatbotSelectListResponse.class);
    }

    /**
     * Unlike the other models' toList, this returns an ArrayList, matching the concrete type the
     * TypeToken asks for.
     */
    public static ArrayList<ChatbotSelectListResponse> toList(String json) {
        Gson gson = MiscUtils.getGson();
        Type listType = new TypeToken<ArrayList<ChatbotSelectListResponse>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
