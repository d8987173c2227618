package app.core.payload;

/**
 * Posted by CreateDoctorJob when the doctor account was created.
 */
public class DoctorSignUpEvent {
}
