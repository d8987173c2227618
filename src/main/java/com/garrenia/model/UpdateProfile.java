/*
 * Assembles profile fields and serializes them with toJson through the Gson from
 * MiscUtils.getGson(). Values go in through setters or chainable with methods that return this;
 * BranchId and Email have no setter, so withBranchId and withEmail are the only way to fill them.
 * Only address, country, IC and phone number have getters.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import org.joda.time.DateTime;

public class UpdateProfile {

    private String Address;
    /**
     * Birthday is a Joda DateTime here, so how it appears in the JSON depends on the adapters
     * registered on the shared Gson instance.
     */
    private DateTime Birthday;
    private String BranchId;
    /**
     * Gson writes Country as a nested JSON object built from its own fields unless an adapter is
     * registered for it.
     */
    private Country Country;
    private String Email;
    private String FullName;
    /**
     * Gender, StateId and TownshipId are primitive ints, so they are always present in the JSON
     * and carry 0 when never set, unlike the String fields which Gson leaves out while null by
     * default.
     */
    private int Gender;
    private String IC;
    private String Nickname;
    private String PhoneNumber;
    private int StateId;
    private int TownshipId;

    public String getAddress() {
        return Address;
    }

    public Country getCountry() {
        return Country;
    }

    public String getIC() {
        return IC;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setAddress(final String Address) {
        this.Address = Address;
    }

    public void setBirthday(final DateTime Birthday) {
        this.Birthday = Birthday;
    }

    public void setCountry(final Country Country) {
        this.Country = Country;
    }

    // Does not store the value; withFullName sets the field.
    public void setFullName(final String FullName) {
    }

    public void setGender(final int Gender) {
        this.Gender = Gender;
    }

    public void setIC(final String IC) {
        this.IC = IC;
    }

    public void setNickname(final String Nickname) {
        this.Nickname = Nickname;
    }

    public void setPhoneNumber(final String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setStateId(final int StateId) {
        this.StateId = StateId;
    }

    public void setTownshipId(final int TownshipId) {
        this.TownshipId = TownshipId;
    }

    public UpdateProfile withAddress(final String Address) {
        this.Address = Address;
        return this;
    }

    public UpdateProfile withBirthday(final DateTime Birthday) {
        this.Birthday = Birthday;
        return this;
    }

    /**
     * BranchId is a String here although User keeps BranchId as an int.
     */
    public UpdateProfile withBranchId(final String BranchId) {
        this.BranchId = BranchId;
        return this;
    }

    public UpdateProfile withCountry(final Country Country) {
        this.Country = Country;
        return this;
    }

    public UpdateProfile withEmail(final String Email) {
        this.Email = Email;
        return this;
    }

    public UpdateProfile withFullName(final String FullName) {
        this.FullName = FullName;
        return this;
    }

    public UpdateProfile withGender(final int Gender) {
        this.Gender = Gender;
        return this;
    }

    public UpdateProfile withIC(final String IC) {
        this.IC = IC;
        return this;
    }

    public UpdateProfile withNickname(final String Nickname) {
        this.Nickname = Nickname;
        return this;
    }

    public UpdateProfile withPhoneNumber(final String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
        return this;
    }

    public UpdateProfile withStateId(final int StateId) {
        this.StateId = StateId;
        return this;
    }

    public UpdateProfile withTownshipId(final int TownshipId) {
        this.TownshipId = TownshipId;
        return this;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }
}
