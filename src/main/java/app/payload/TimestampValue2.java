package app.payload;

public class TimestampValue2 {
    public long timestamp;

    /**
     * Stored as given, with no range check, so negative values are kept.
     */
    public TimestampValue2(long timestamp) {
        this.timestamp = timestamp;
    }
}
