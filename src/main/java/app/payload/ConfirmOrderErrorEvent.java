package app.payload;

/**
 * Posted by ConfirmOrderJob when the order could not be confirmed.
 */
public class ConfirmOrderErrorEvent {
}
