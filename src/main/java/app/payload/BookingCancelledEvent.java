/*
 * Accepts a long in its constructor but keeps no field.
 */
package app.payload;

public class BookingCancelledEvent {

    public BookingCancelledEvent(long currentTimeMillis) {

    }
}
