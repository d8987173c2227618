/*
 * Constructor takes a long timestamp, yet nothing is stored.
 */
package app.payload;

public class TimestampEvent {

    public TimestampEvent(long timestamp) {
    }
}
