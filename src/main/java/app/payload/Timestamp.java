/*
 * Carries one long timeMillis value in a public field set at construction.
 */
package app.payload;

public class Timestamp {
    public long timeMillis;

    public Timestamp(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
