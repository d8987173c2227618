/*
 * Carries one String text in a public field assigned by the constructor.
 */
package app.payload;

public class Label2 {
    public String text;

    public Label2(String text) {
        this.text = text;
    }
}
