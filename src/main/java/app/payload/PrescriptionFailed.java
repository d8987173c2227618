package app.payload;

/**
 * Posted by FetchPrescriptionJob when the prescription could not be loaded.
 */
public class PrescriptionFailed {
}
