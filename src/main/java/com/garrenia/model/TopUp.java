/*
 * Holds a top-up amount and currency; the amount is a boxed Double, so it may be null.
 */
package com.garrenia.model;

public class TopUp {

    private Double topUpAmt;

    private String currency;

    public String getCurrency() {
        return this.currency;
    }

    public Double getTopUpAmt() {
        return this.topUpAmt;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    public void setTopUpAmt(Double d) {
        this.topUpAmt = d;
    }
}
