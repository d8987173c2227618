/*
 * Bundles an account number, holder name and Bank, and serialises them to JSON with toJson. The
 * constructor takes the number before the holder name, the reverse of the field order.
 */
package com.garrenia.model;

import app.util.MiscUtils;

public class BankAccount {

    public String AccountHolderName;
    public String AccountNumber;
    /**
     * Serialised as a nested object carrying the Bank's own id and name.
     */
    public Bank bank;

    public BankAccount(String accountNumber, String accountHolderName, Bank bank){

        AccountNumber = accountNumber;
        AccountHolderName = accountHolderName;
        this.bank = bank;

    }


    public String getAccountHolderName() {
        return AccountHolderName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public Bank getBank() {
        return bank;
    }

    public void setAccountHolderName(String accountHolderName) {
        AccountHolderName = accountHolderName;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
