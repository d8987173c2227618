package app.core.payload;

/**
 * Posted by RegisterJob and TpaRegisterUserJob when the account was created.
 */
public class AccountCreatedEvent {
}
