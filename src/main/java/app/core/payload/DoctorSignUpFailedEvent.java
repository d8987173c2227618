package app.core.payload;

/**
 * Posted by CreateDoctorJob when the doctor account could not be created.
 */
public class DoctorSignUpFailedEvent {
}
