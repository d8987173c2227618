/*
 * Constructor accepts an int code, yet the class stores nothing.
 */
package app.payload;

public class SignalEvent {

    public SignalEvent(int code) {
    }
}
