/*
 * A banner parsed from JSON. SerializedName maps capitalised keys such as "ImageUrl" onto
 * lower-case fields, so renaming a field in code leaves its JSON key unchanged. The class has only
 * getters, and instances come from fromJson or toList.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Banner  {

    /**
     * Each annotation string fixes the JSON key. Changing it means that key no longer fills the
     * field, which then stays at its default.
     */
    @SerializedName("BannerId")
    private int bannerId;

    @SerializedName("Height")
    private int height;

    @SerializedName("IsHidden")
    private boolean isHidden;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("LinkUrl")
    private String linkUrl;

    @SerializedName("Sequence")
    private int sequence;

    @SerializedName("Width")
    private int width;


    public int getBannerId() {
        return bannerId;
    }

    public int getHeight() {
        return height;
    }

    public boolean isIsHidden() {
        return isHidden;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public int getWidth() {
        return width;
    }

    // region parsing
    public static Banner fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Banner.class);
    }

    /**
     * The TypeToken keeps the element type, so every array entry becomes a Banner rather than a
     * map.
     */
    public static List<Banner> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Banner>>(){}.getType());
    }
    // endregion
}
