package app.core.payload;

/**
 * Posted by ForgotPasswordJob and ForgotPasswordWithPhoneJob when the reset request was accepted.
 */
public class LoginStatusEvent {
}
