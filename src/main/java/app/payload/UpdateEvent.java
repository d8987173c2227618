/*
 * Field-less marker class distinguished purely by type.
 */
package app.payload;

public class UpdateEvent {
}
