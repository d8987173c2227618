package com.garrenia.model;

import app.util.MiscUtils;

/**
 * The place picked on the pick-up map; passed as JSON from PickupMapActivity to SelectPickUpActivity.
 */
public class PickedLocation {
    public double Latitude;
    public double Longitude;

    public PickedLocation(double latitude, double longitude) {
        Latitude = latitude;
        Longitude = longitude;
    }

    public static PickedLocation fromJson(String json) {
        return MiscUtils.getGson().fromJson(json, PickedLocation.class);
    }

    public String toJson() {
        return MiscUtils.getGson().toJson(this);
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
}
