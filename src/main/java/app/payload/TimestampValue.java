/*
 * Holds one long timestamp in a public, mutable field.
 */
package app.payload;

public class TimestampValue {

    public long timestamp;

    public TimestampValue(long timestamp) {
        this.timestamp = timestamp;
    }
}
