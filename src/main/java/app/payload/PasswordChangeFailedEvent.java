package app.payload;

/**
 * Posted by ChangePasswordJob when the password could not be changed.
 */
public class PasswordChangeFailedEvent {
}
