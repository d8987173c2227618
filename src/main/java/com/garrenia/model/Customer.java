/*
 * A customer record read from JSON with a nickname, a user id, a user name and a "ScannedTime"
 * DateTime. Only toList parses it, using the Gson from MiscUtils.getGson(). With no setters, the
 * values come only from that parse.
 */
package com.garrenia.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.util.MiscUtils;

public class Customer {

    @SerializedName("NickName")
    private String nickName;
    @SerializedName("ScannedTime")
    private DateTime scannedTime;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String userName;

    public static List<Customer> toList(String json) {
        Gson gson = MiscUtils.getGson();
        // The TypeToken keeps the element type; any key missing from an entry leaves null, or 0
        // for userId.
        Type listType = new TypeToken<ArrayList<Customer>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    public String getNickName() {
        return nickName;
    }

    public DateTime getScannedTime() {
        return scannedTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
