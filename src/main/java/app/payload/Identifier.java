/*
 * Carries one long key value in a public field.
 */
package app.payload;

public class Identifier {

    public long key;

    public Identifier(long key) {
        this.key = key;
    }
}
