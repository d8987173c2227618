package app.payload;

/**
 * Posted by UpdatePatientJob when the patient could not be updated.
 */
public class PatientUpdateFailedEvent {
}
