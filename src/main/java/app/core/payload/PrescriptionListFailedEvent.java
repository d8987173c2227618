package app.core.payload;

/**
 * Posted by GetPrescriptionsJob when the prescriptions could not be loaded.
 */
public class PrescriptionListFailedEvent {
}
