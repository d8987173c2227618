package app.core.payload;

/**
 * Posted by UpdateBiodataJob and UpdatePatientBiodataJob when the biodata could not be saved.
 */
public class BiodataSaveFailedEvent {
}
