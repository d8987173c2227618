package app.payload;

/**
 * Posted sticky by UpdatePatientBiodataJob when a patient's biodata was updated.
 */
public class PatientBiodataUpdatedEvent {
}
