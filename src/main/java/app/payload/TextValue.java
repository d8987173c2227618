/*
 * Carries a single String in a reassignable text field.
 */
package app.payload;

public class TextValue {

    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
