/*
 * Pairs a long timestamp with a boolean flag, both public and set together.
 */
package app.payload;

public class TimestampFlag {
    public long timestamp;
    public boolean flag;

    public TimestampFlag(long timestamp, boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
    }
}
