package app.payload;

/**
 * Posted by SaveTopupAmountJob when the amount could not be saved.
 */
public class SaveTopupAmountFailedEvent {
}
