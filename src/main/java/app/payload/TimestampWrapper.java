/*
 * Wraps a single long timestamp in a public field.
 */
package app.payload;

public class TimestampWrapper {

    public long timestamp;

    public TimestampWrapper(long timestamp) {
        this.timestamp = timestamp;
    }
}
