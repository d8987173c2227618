/*
 * Holds a single boolean flag in a public field.
 */
package app.payload;

public class FlagHolder {

    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
