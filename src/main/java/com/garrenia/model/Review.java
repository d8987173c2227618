/*
 * Holds one review (comment text, creation time, doctor id, the reviewing User and an integer
 * rating) and moves it to and from JSON through the Gson instance returned by MiscUtils.getGson().
 * fromJson reads one object, toList reads a JSON array into an ArrayList, and toJson writes the
 * current fields back out.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Review {
    private String Comment;

    /**
     * Has no setter, so only Gson parsing fills it; in a Review built in code it stays null.
     */
    private DateTime CreateDate;

    private long DoctorId;

    private User Patient;

    private int Rating;

    public static Review fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Review.class);
    }

    public static List<Review> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Review>>(){}.getType());
    }

    public String getComment() {
        return this.Comment;
    }

    public DateTime getCreateDate() {
        return this.CreateDate;
    }

    public long getDoctorId() {
        return this.DoctorId;
    }

    public User getPatient() {
        return this.Patient;
    }

    public int getRating() {
        return this.Rating;
    }

    public void setComment(String str) {
        this.Comment = str;
    }

    public void setDoctorId(long j) {
        this.DoctorId = j;
    }

    public void setPatient(User user) {
        this.Patient = user;
    }

    public void setRating(int i) {
        this.Rating = i;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
