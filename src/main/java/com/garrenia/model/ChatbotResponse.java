/*
 * One chatbot message as delivered in JSON: a question text with a type code, an optional button
 * name and link, an optional image URL, a list of ChatbotAnswerResponse options, a delay and a
 * timestamp. fromJson and toList parse single objects or arrays with the Gson from
 * MiscUtils.getGson(), and the nested "Answers" entries become ChatbotAnswerResponse objects in
 * the same pass. toJson writes the whole tree back out.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChatbotResponse {

    @SerializedName("Id")
    private long id;
    @SerializedName("QuestionText")
    private String questionText;
    @SerializedName("Type")
    private int type;
    @SerializedName("ButtonName")
    private String buttonName;
    @SerializedName("ButtonLink")
    private String buttonLink;
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * This is null, not empty, when the JSON has no "Answers" key, so check it before iterating.
     */
    @SerializedName("Answers")
    private ArrayList<ChatbotAnswerResponse> answers;
    /**
     * A missing "TimeDelay" leaves 0.
     */
    @SerializedName("TimeDelay")
    private int timeDelay;
    /**
     * How this Joda DateTime is read and written depends on what the Gson from MiscUtils.getGson()
     * is set up to handle.
     */
    @SerializedName("Timestamp")
    private DateTime timestamp;

    public static ChatbotResponse fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, ChatbotResponse.class);
    }

    public static List<ChatbotResponse> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The TypeToken keeps the element type through erasure.
        Type listType = new TypeToken<ArrayList<ChatbotResponse>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Returns the field itself, so changes made through the returned list show up in this object.
     */
    public ArrayList<ChatbotAnswerResponse> getAnswers() {
        return answers;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getButtonName() {
        return buttonName;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getTimeDelay() {
        return timeDelay;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setAnswers(ArrayList<ChatbotAnswerResponse> answers) {
        this.answers = answers;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
