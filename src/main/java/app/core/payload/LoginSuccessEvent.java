package app.core.payload;

/**
 * Posted by LoginJob after the user and token were saved.
 */
public class LoginSuccessEvent {
}
