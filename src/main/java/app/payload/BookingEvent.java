/*
 * Field-less marker class; receivers can only tell it apart by type.
 */
package app.payload;

public class BookingEvent {
}
