package app.core.payload;

/**
 * Posted by DispenseMedicationJob when the dispense request failed.
 */
public class PrescriptionActionFailedEvent {
}
