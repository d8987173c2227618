/*
 * Holds a String label and a long timestamp, both public and assigned in the constructor.
 */
package app.payload;

public class NamedTimestamp {
    public String label;
    public long timestamp;

    public NamedTimestamp(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }
}
