package app.payload;

/**
 * Posted by LabTestListJob when the lab tests could not be loaded.
 */
public class LabTestListFailedEvent {
}
