package app.core.payload;

/**
 * Posted by CashOutRequestJob when the cash-out request failed.
 */
public class CashOutFailedEvent {
}
