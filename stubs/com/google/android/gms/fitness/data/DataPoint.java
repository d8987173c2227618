// Stand-in for the Google Fit API (com.google.android.gms.fitness, play-services-fitness), which
// the registry does not serve and which needs a signed-in Google account and Google's servers.
// Only the members the app calls.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new HashMap<>();

    public DataPoint(DataType dataType, Field field, float value) {
        this.dataType = dataType;
        values.put(field, new Value(value));
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field.getName() + " not a field of " + dataType);
        }
        return value;
    }
}
