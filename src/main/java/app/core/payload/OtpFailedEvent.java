package app.core.payload;

/**
 * Posted by VerifyOtpJob and ResendOtpJob when the server refused the request or it failed.
 */
public class OtpFailedEvent {
}
