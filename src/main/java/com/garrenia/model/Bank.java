/*
 * A bank id and name parsed from a JSON array. toString returns the name, so anything that renders
 * objects through toString shows the bank name.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Bank {
    public int BankId;
    public String BankName;


    public int getBankId() {
        return BankId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankId(int bankId) {
        BankId = bankId;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    /* Parsing */
    public static List<Bank> toList(String json){
        // The TypeToken of ArrayList keeps the element type, so each array item becomes a Bank.
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<Bank>>(){}.getType());
    }

    @Override
    public String toString() {
        return BankName;
    }
}
