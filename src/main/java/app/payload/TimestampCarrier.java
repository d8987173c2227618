/*
 * Carries a single long timestamp in a public field.
 */
package app.payload;

public class TimestampCarrier {

    public long timestamp;

    public TimestampCarrier(long timestamp) {
        this.timestamp = timestamp;
    }
}
