/*
 * Pairs a String label with a long timestamp value.
 */
package app.payload;

public class LabeledTime {

    public String label;
    public long timestamp;

    public LabeledTime(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }
}
