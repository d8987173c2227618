/*
 * Field-less marker; only the class carries meaning.
 */
package app.payload;

public class DoctorSyncEvent {
}
