/*
 * A chatbot answer option as it appears in JSON, with most wire names fixed by @SerializedName. It
 * carries the answer text, a type code, enabled and selected flags, an endpoint and an optional
 * nested ChatbotSelectListResponse. fromJson and toList build instances through the Gson from
 * MiscUtils.getGson(), and toJson serializes them back.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatbotAnswerResponse {

    @SerializedName("Id")
    private long id;
    @SerializedName("AnswerText")
    private String answerText;
    @SerializedName("Type")
    private int type;
    @SerializedName("IsEnabled")
    private boolean isEnabled = true;
    @SerializedName("IsSelected")
    private boolean isSelected;
    /**
     * Bound to the separate "Selected" key, so it is independent of isSelected, which comes from
     * "IsSelected"; the two can differ in one object.
     */
    @SerializedName("Selected")
    private boolean isHistorySelected;
    @SerializedName("ApiEndpoint")
    private String apiEndPoint;

    /**
     * With no annotation this field uses its own name, "listAnswer", as the JSON key, and toJson
     * writes it like the other fields.
     */
    private ChatbotSelectListResponse listAnswer;

    /**
     * Gives Gson a constructor to call, which is what lets initializers such as isEnabled = true
     * run during parsing.
     */
    public ChatbotAnswerResponse() {
    }

    /**
     * Sets only the id; the other fields keep their defaults, with isEnabled true.
     */
    public ChatbotAnswerResponse(long id) {
        this.id = id;
    }

    public static ChatbotAnswerResponse fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, ChatbotAnswerResponse.class);
    }

    public static List<ChatbotAnswerResponse> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The TypeToken keeps the element type, so each array entry becomes a
        // ChatbotAnswerResponse.
        Type listType = new TypeToken<ArrayList<ChatbotAnswerResponse>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public long getId() {
        return id;
    }

    public ChatbotSelectListResponse getListAnswer() {
        return listAnswer;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isHistorySelected() {
        return isHistorySelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setApiEndPoint(String apiEndPoint) {
        this.apiEndPoint = apiEndPoint;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setHistorySelected(boolean historySelected) {
        isHistorySelected = historySelected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setListAnswer(ChatbotSelectListResponse listAnswer) {
        this.listAnswer = listAnswer;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
