/*
 * Holds one String value in a public text field.
 */
package app.payload;

public class TextLabel {
    public String text;

    public TextLabel(String text) {
        this.text = text;
    }
}
