/*
 * Constructor takes a boolean flag, yet the class stores nothing.
 */
package app.payload;

public class FlagEvent {

    public FlagEvent(boolean flag) {
    }
}
