/*
 * Holds one String in a public text field.
 */
package app.payload;

public class Title {

    public String text;

    public Title(String text) {
        this.text = text;
    }
}
