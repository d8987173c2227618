/*
 * Pairs a long timestamp with an int count, both public and set together.
 */
package app.payload;

public class TimedCount {
    public long timestamp;
    public int count;

    public TimedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
