/*
 * Pairs a String text with a long timestamp value.
 */
package app.payload;

public class TimedText {

    public String text;
    public long timestamp;

    public TimedText(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }
}
