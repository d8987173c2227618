package app.payload;

/**
 * Posted by DeletePrescriptionJob when the prescription could not be deleted.
 */
public class PrescriptionDeleteFailedEvent {
}
