/*
 * Plain holder for a discount, a paid amount and an integer payment status, with no JSON helpers
 * of its own; Gson fills it as the Status field nested in TestAssessment.
 */
package com.garrenia.model;

public class Status {

    private double Discount;

    private double PaidAmount;

    private int PaymentStatus;

    public double getDiscount() {
        return this.Discount;
    }

    public double getPaidAmount() {
        return this.PaidAmount;
    }

    public int getPaymentStatus() {
        return this.PaymentStatus;
    }

    public void setDiscount(double d) {
        this.Discount = d;
    }

    public void setPaidAmount(double d) {
        this.PaidAmount = d;
    }

    public void setPaymentStatus(int i) {
        this.PaymentStatus = i;
    }
}
