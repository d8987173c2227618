/*
 * A country with an id, a name and a code, parsed and written with the Gson from
 * MiscUtils.getGson(). Equality rests only on CountryId, and toString returns the bare name, so
 * anything that displays the object's string form shows the country name.
 */
package com.garrenia.model;

import app.util.MiscUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Country {

    private long CountryId;
    private String Name;
    private String Code;

    public static Country fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, Country.class);
    }

    public static List<Country> toList(String json) {
        Gson gson = MiscUtils.getGson();
        Type listType = new TypeToken<ArrayList<Country>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        // Two countries with the same id are equal even if their names or codes differ.
        return CountryId == country.CountryId;
    }

    public String getCode() {
        return Code;
    }

    public long getCountryId() {
        return CountryId;
    }

    public String getName() {
        return Name;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, the same result
        // Long.hashCode gives. For example, id 5 gives 5, and id 4294967296 (2^32) gives
        // 4294967297 before the cast, which becomes 1 as an int.
        return (int) (CountryId ^ (CountryId >>> 32));
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCountryId(long countryId) {
        CountryId = countryId;
    }

    public void setName(String name) {
        Name = name;
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    @Override
    public String toString() {
        // Returns null when Name was never set.
        return Name;
    }
}
