/*
 * Empty marker class; receivers recognise it by type.
 */
package app.payload;

public class SyncEvent {
}
