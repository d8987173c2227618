/*
 * Read-only holder for a reward's id, title and description, which only Gson can fill since there
 * are no setters; toList parses a JSON array into an ArrayList of rewards with the shared Gson
 * from MiscUtils.
 */
package com.garrenia.model;

import app.util.MiscUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Rewards {
    private String Description;
    private long RewardId;
    private String Title;

    public String getDescription() {
        return this.Description;
    }

    public long getRewardId() {
        return this.RewardId;
    }

    public String getTitle() {
        return this.Title;
    }

    public static List<Rewards> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Rewards>>(){}.getType());
    }
}
