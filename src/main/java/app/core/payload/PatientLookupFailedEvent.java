package app.core.payload;

/**
 * Posted by PatientFetchJob when the patient could not be found.
 */
public class PatientLookupFailedEvent {
}
