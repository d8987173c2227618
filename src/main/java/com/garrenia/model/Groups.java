/*
 * Holds a group's id, category, name, platform cut and photo; fromJson and toList read it from
 * JSON with the shared Gson, toJson writes it, and toString returns the name for display.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Groups {

    private long CategoryId;
    private long GroupId;
    private String GroupName;
    private int PlatformCut;
    /**
     * The field has the same name as the Photo type; inside this class the name still serves as
     * the type in declarations and as the field in expressions.
     */
    private Photo Photo;

    public static Groups fromJson(String json){
        return MiscUtils.getGson().fromJson(json, Groups.class);
    }

    public static List<Groups> toList(String json){
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Groups>>(){}.getType());
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public Photo getPhoto() {
        return Photo;
    }

    public int getPlatformCut() {
        return PlatformCut;
    }

    /**
     * The id setters take int and widen it into the long fields, so ids beyond the int range can
     * only arrive through JSON.
     */
    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setPhoto(Photo photo) {
        Photo = photo;
    }

    public void setPlatformCut(int platformCut) {
        PlatformCut = platformCut;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    @Override
    public String toString() {
        return GroupName;
    }
}
