// Stand-in for the Google Fit API (com.google.android.gms.fitness, play-services-fitness), which
// the registry does not serve and which needs a signed-in Google account and Google's servers.
// Only the members the app calls.
package com.google.android.gms.fitness.data;

public final class Value {
    private final float value;

    public Value(float value) {
        this.value = value;
    }

    public float asFloat() {
        return value;
    }
}
