package app.core.payload;

/**
 * Posted by OAuthLoginJob when the social login succeeded and the session was saved.
 */
public class LoginCheckEvent {
}
