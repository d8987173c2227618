/*
 * Constructor accepts a long timestamp but no field keeps it.
 */
package app.payload;

public class ExpiryEvent {

    public ExpiryEvent(long timestamp) {

    }
}
