package app.payload;

/**
 * Posted by FetchTransactionJob when the transaction could not be loaded.
 */
public class TransactionFailed {
}
