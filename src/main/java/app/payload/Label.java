/*
 * Wraps a single String in a public text field.
 */
package app.payload;

public class Label {

    public String text;

    public Label(String text) {
        this.text = text;
    }
}
