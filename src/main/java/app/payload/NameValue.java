/*
 * Wraps a single String in a public name field.
 */
package app.payload;

public class NameValue {

    public String name;

    public NameValue(String name) {
        this.name = name;
    }
}
