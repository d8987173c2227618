/*
 * Carries a single long value in a public field set at construction.
 */
package app.payload;

public class ElapsedTime {
    public long value;

    public ElapsedTime(long value) {
        this.value = value;
    }
}
