package app.core.payload;

/**
 * Posted by FetchBanksJob when the bank list could not be loaded.
 */
public class BankListFailedEvent {
}
