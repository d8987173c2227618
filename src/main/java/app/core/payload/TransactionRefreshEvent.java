package app.core.payload;

/**
 * Posted sticky by CashOutRequestJob; the transaction history refreshes when it next shows.
 */
public class TransactionRefreshEvent {
}
