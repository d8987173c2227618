package app.core.payload;

/**
 * Posted by OAuthLoginJob when the social login failed.
 */
public class LoginCheckFailedEvent {
}
