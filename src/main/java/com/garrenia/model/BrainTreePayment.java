/*
 * A saved payment card parsed from JSON: card type, expiry, masked number, image and payment
 * method nonce. getName gives the masked number or an empty string. getTypeStr(int) turns 0 and 1
 * into labels and anything else into "UNKNOWN". setPaymentMethodNonce returns this, so it can be
 * chained.
 */
package com.garrenia.model;

import android.text.TextUtils;

import app.util.MiscUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BrainTreePayment {

    public String CardType;

    public String ExpirationDate;

    public String ExpirationMonth;

    public String ExpirationYear;

    private String ImageUrl;

    private boolean IsDebitCard;

    private boolean IsDefault;

    private String MaskedNumber;

    private String PaymentMethodNonce;

    public int UserCardType;

    public String getCardType() {
        return CardType;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    public String getMaskedNumber() {
        return MaskedNumber;
    }

    public String getPaymentMethodNonce() { return PaymentMethodNonce; }

    public int getUserCardType() {
        return UserCardType;
    }

    public boolean isDebitCard() {
        return IsDebitCard;
    }

    public void setDebitCard(boolean debitCard) {
        IsDebitCard = debitCard;
    }

    public void setMaskedNumber(String maskedNumber) {
        MaskedNumber = maskedNumber;
    }

    public String getName() {
        // TextUtils.isEmpty treats null and "" alike, so getName never returns null.
        return !TextUtils.isEmpty(MaskedNumber) ? MaskedNumber : "";
    }

    public BrainTreePayment setPaymentMethodNonce(String paymentMethodNonce) {
        PaymentMethodNonce = paymentMethodNonce;
        return this;
    }
    // parsing
    public static BrainTreePayment fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, BrainTreePayment.class);
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    public static List<BrainTreePayment> toList(String json) {
        return MiscUtils.getGson().fromJson(json, new TypeToken<ArrayList<BrainTreePayment>>(){}.getType());
    }

    /**
     * The no-argument form always returns "Credit Card". It reads neither UserCardType nor
     * IsDebitCard.
     */
    public String getTypeStr() {
        return "Credit Card";
    }

    /**
     * For example, getTypeStr(1) gives "DEBIT Card" and getTypeStr(2) gives "UNKNOWN".
     */
    public String getTypeStr(int type){
        if (type == 0) {
            return "Credit Card";
        } else if (type == 1) {
            return "DEBIT Card";
        }
        return "UNKNOWN";
    }
}
