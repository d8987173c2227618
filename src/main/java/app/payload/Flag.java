/*
 * Carries one boolean enabled value in a public field set at construction.
 */
package app.payload;

public class Flag {
    public boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
