package app.core.payload;

/**
 * Posted by LoginJob when the login failed.
 */
public class LoginFailedEvent {
}
