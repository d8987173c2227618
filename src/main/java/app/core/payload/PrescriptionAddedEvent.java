package app.core.payload;

/**
 * Posted by CreatePrescriptionJob when the prescription was created.
 */
public class PrescriptionAddedEvent {
}
