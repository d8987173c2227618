/*
 * A category with id, name, price text, image, flags and a sequence number. It is built either by
 * the four-argument constructor or by parsing JSON. The price is kept as a String, so no number
 * formatting or arithmetic happens here.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Category {

    private int CategoryId;
    private String CategoryName;
    private String CategoryPrice;
    private String ImageUrl;
    private boolean IsFreeChat;
    private boolean IsQueueMedCorporateUser;
    private boolean IsQueueMedPublicUser;
    private int Sequence;

    /**
     * Leaves the three flags false and Sequence 0. Because no no-argument constructor exists, Gson
     * creates parsed instances without running this one, and fields missing from the JSON stay at
     * their defaults.
     */
    public Category(int categoryId, String categoryName, String categoryPrice, String imageUrl) {

        CategoryId = categoryId;
        CategoryName = categoryName;
        CategoryPrice = categoryPrice;
        ImageUrl = imageUrl;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryPrice() {
        return CategoryPrice;
    }

    public void setCategoryPrice(String categoryPrice) {
        CategoryPrice = categoryPrice;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isFreeChat() {
        return IsFreeChat;
    }

    public boolean isQueueMedCorporateUser() {
        return IsQueueMedCorporateUser;
    }

    public boolean isQueueMedPublicUser() {
        return IsQueueMedPublicUser;
    }

    /**
     * Sequence has no setter, so only parsed categories carry a non-zero value.
     */
    public int getSequence() {
        return Sequence;
    }

    public static Category fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Category.class);
    }


    /**
     * The TypeToken of ArrayList keeps the element type, so every entry parses as a Category.
     */
    public static List<Category> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Category>>(){}.getType());
    }
}
