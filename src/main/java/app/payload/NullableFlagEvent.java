/*
 * Constructor takes a nullable Boolean, yet no field stores it.
 */
package app.payload;

public class NullableFlagEvent {

    public NullableFlagEvent(Boolean flag) {
    }
}
