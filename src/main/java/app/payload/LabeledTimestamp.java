/*
 * Pairs a String label with a long timestamp in public fields set together.
 */
package app.payload;

public class LabeledTimestamp {
    public String label;
    public long timestamp;

    public LabeledTimestamp(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }
}
