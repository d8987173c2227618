/*
 * Carries one boolean enabled value in a public field set at construction.
 */
package app.payload;

public class ToggleFlag {
    public boolean enabled;

    public ToggleFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
