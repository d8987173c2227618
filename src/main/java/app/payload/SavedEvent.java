/*
 * Field-less marker class; its type is the signal.
 */
package app.payload;

public class SavedEvent {
}
