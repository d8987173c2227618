package app.payload;

/**
 * Posted by FetchDoctorListJob when the doctor list could not be loaded.
 */
public class DoctorListFailed {
}
