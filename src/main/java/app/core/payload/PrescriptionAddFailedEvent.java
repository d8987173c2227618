package app.core.payload;

/**
 * Posted by CreatePrescriptionJob when the prescription could not be created.
 */
public class PrescriptionAddFailedEvent {
}
