// Stand-in for the Google Fit API (com.google.android.gms.fitness, play-services-fitness), which
// the registry does not serve and which needs a signed-in Google account and Google's servers.
// Only the members the app calls.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_HEART_RATE_BPM =
            new DataType("com.google.heart_rate.bpm");
    public static final DataType TYPE_HEIGHT =
            new DataType("com.google.height");
    public static final DataType TYPE_WEIGHT =
            new DataType("com.google.weight");

    private final String name;
    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
