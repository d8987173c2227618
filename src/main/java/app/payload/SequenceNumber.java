/*
 * Carries a single long value in a public field set at construction.
 */
package app.payload;

public class SequenceNumber {
    public long value;

    public SequenceNumber(long value) {
        this.value = value;
    }
}
