/*
 * Wraps one boolean in a public, reassignable flag field.
 */
package app.payload;

public class FlagWrapper {

    public boolean flag;

    public FlagWrapper(boolean flag) {
        this.flag = flag;
    }
}
