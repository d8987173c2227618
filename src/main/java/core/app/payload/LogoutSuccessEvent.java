package core.app.payload;

/**
 * The account was deactivated and the user is logged out.
 */
public class LogoutSuccessEvent {
}
