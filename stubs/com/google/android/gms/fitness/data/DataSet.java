// Stand-in for the Google Fit API (com.google.android.gms.fitness, play-services-fitness), which
// the registry does not serve and which needs a signed-in Google account and Google's servers.
// Only the members the app calls.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final List<DataPoint> dataPoints = new ArrayList<>();

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints.addAll(dataPoints);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }
}
