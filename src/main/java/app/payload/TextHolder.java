/*
 * Wraps a single String in a public text field.
 */
package app.payload;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
