package app.core.payload;

/**
 * Posted by VerifyOtpJob and ResendOtpJob when the server accepted the request.
 */
public class OtpEvent {
}
