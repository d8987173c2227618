/*
 * Wraps a payment list and its total, built only by fromJson through the shared Gson; the total
 * stays a String, so any arithmetic on it needs parsing by the caller.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import java.util.List;

public class Transaction {
    public List<Payment> Payments;

    public String TotalAmount;

    public static Transaction fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Transaction.class);
    }

    public List<Payment> getPayments() {
        return Payments;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setPayments(final List<Payment> Payments) {
        this.Payments = Payments;
    }

    public void setTotalAmount(final String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }
}
