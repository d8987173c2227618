/*
 * Carries one long start time in a public field set at construction.
 */
package app.payload;

public class StartTime {
    public long startTime;

    public StartTime(long startTime) {
        this.startTime = startTime;
    }
}
