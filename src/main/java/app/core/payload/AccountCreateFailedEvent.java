package app.core.payload;

/**
 * Posted by RegisterJob and TpaRegisterUserJob when the account could not be created.
 */
public class AccountCreateFailedEvent {
}
