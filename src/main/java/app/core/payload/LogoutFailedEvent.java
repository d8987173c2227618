package app.core.payload;

/**
 * Posted by LogoutJob when the logout was cancelled.
 */
public class LogoutFailedEvent {
}
