package app.payload;

/**
 * Posted by ForgotPasswordJob and ForgotPasswordWithPhoneJob when the reset request failed.
 */
public class ForgotPasswordFailedEvent {
}
