/*
 * Represents one goal with its description, time range, remark count, and completion and lifetime
 * flags. fromJson reads a single goal, toList reads an array, and toJson writes one back. Identity
 * rests on GoalId alone: equals and hashCode both use it, so two instances with the same id match
 * in sets and list lookups even if other fields differ. ChatRoomId and CreateDate have no setters
 * and come only from JSON.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Goals {

    private String Description;
    private long GoalId;
    private DateTime StartTime;
    private DateTime EndTime;
    private String CreateDate;
    private int RemarkCount;
    private boolean IsComplete;
    private long ChatRoomId;
    private boolean IsLifeTime;

    public static Goals fromJson(String json){
        return MiscUtils.getGson().fromJson(json, Goals.class);
    }

    public static List<Goals> toList(String json){
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Goals>>(){}.getType());
    }

    public long getChatRoomId() {
        return ChatRoomId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDescription() {
        return Description;
    }

    public DateTime getEndTime() {
        return EndTime;
    }

    public long getGoalId() {
        return GoalId;
    }

    public int getRemarkCount() {
        return RemarkCount;
    }

    public DateTime getStartTime() {
        return StartTime;
    }

    public boolean isIsComplete() {
        return IsComplete;
    }

    public boolean isIsLifeTime() {
        return IsLifeTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEndTime(DateTime endTime) {
        EndTime = endTime;
    }

    public void setGoalId(long goalId) {
        GoalId = goalId;
    }

    public void setIsComplete(boolean complete) {
        IsComplete = complete;
    }

    public void setIsLifeTime(boolean lifeTime) {
        IsLifeTime = lifeTime;
    }

    public void setRemarkCount(int remarkCount) {
        RemarkCount = remarkCount;
    }

    public void setStartTime(DateTime startTime) {
        StartTime = startTime;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Goals goals = (Goals) o;
        // Only the id is compared; description, dates and flags are ignored.
        return GoalId == goals.GoalId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves; for example, GoalId
        // 4294967297 has high half 1 and low half 1, so the low word becomes 0 and the hash is 0.
        return (int) (GoalId ^ (GoalId >>> 32));
    }
}
