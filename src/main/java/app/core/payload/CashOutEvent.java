package app.core.payload;

/**
 * Posted by CashOutRequestJob when the cash-out request was accepted.
 */
public class CashOutEvent {
}
