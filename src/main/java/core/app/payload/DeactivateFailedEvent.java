package core.app.payload;

/**
 * The account could not be deactivated.
 */
public class DeactivateFailedEvent {
}
