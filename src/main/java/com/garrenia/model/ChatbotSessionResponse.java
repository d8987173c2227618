/*
 * Holds a chatbot session id and a flag telling whether the session is new, read from the
 * "ChatBotSessionId" and "IsNewSession" keys. Conversion in both directions goes through the Gson
 * from MiscUtils.getGson().
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatbotSessionResponse {

    /**
     * The key capitalizes the B while the field does not, and only the annotation links the two;
     * renaming the field is harmless, but changing the string breaks parsing.
     */
    @SerializedName("ChatBotSessionId")
    private long chatbotSessionId;
    /**
     * A missing key leaves false.
     */
    @SerializedName("IsNewSession")
    private boolean isNewSession;


    public static ChatbotSessionResponse fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, ChatbotSessionResponse.class);
    }

    public static List<ChatbotSessionResponse> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The TypeToken keeps the element type so entries parse as ChatbotSessionResponse.
        Type listType = new TypeToken<ArrayList<ChatbotSessionResponse>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public long getChatbotSessionId() {
        return chatbotSessionId;
    }

    public boolean isNewSession() {
        return isNewSession;
    }

    public void setChatbotSessionId(long chatbotSessionId) {
        this.chatbotSessionId = chatbotSessionId;
    }

    public void setNewSession(boolean newSession) {
        isNewSession = newSession;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
