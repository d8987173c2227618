/*
 * Carries a single long value in a public field set at construction.
 */
package app.payload;

public class Ticks {
    public long value;

    public Ticks(long value) {
        this.value = value;
    }
}
