/*
 * Carries one long time value in a public field set at construction.
 */
package app.payload;

public class TimeValue {
    public long time;

    public TimeValue(long time) {
        this.time = time;
    }
}
