/*
 * Field-less marker class; receivers tell it apart by type.
 */
package app.payload;

public class ConfirmedEvent {
}
