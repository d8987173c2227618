/*
 * A request body for one chatbot step that ties a session, a question and the chosen answer
 * together with optional extra answer data. It can be built with the four-argument constructor and
 * written with toJson, and fromJson and toList parse it back with the Gson from
 * MiscUtils.getGson().
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatbotInteractRequest {

    @SerializedName("ChatSessionId")
    private long chatSessionId;
    @SerializedName("QuestionId")
    private long questionId;
    @SerializedName("AnswerId")
    private long answerId;
    /**
     * Declared as Object, so toJson writes whatever runtime type is stored. When parsed back,
     * Gson's default object handling produces generic values such as maps, lists, strings and
     * Double numbers rather than the original class.
     */
    @SerializedName("AnswerData")
    private Object answerData;

    /**
     * Lets Gson create an instance before filling it; any id the JSON leaves out stays 0.
     */
    public ChatbotInteractRequest() {
    }

    public ChatbotInteractRequest(long chatSessionId, long questionId, long answerId, Object answerData) {
        this.chatSessionId = chatSessionId;
        this.questionId = questionId;
        this.answerId = answerId;
        this.answerData = answerData;
    }

    public static ChatbotInteractRequest fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, ChatbotInteractRequest.class);
    }

    public static List<ChatbotInteractRequest> toList(String json) {
        Gson gson = MiscUtils.getGson();
        Type listType = new TypeToken<ArrayList<ChatbotInteractRequest>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public Object getAnswerData() {
        return answerData;
    }

    public long getAnswerId() {
        return answerId;
    }

    public long getChatSessionId() {
        return chatSessionId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setAnswerData(Object answerData) {
        this.answerData = answerData;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setChatSessionId(long chatSessionId) {
        this.chatSessionId = chatSessionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
