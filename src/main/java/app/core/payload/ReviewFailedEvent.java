package app.core.payload;

/**
 * A review could not be submitted.
 */
public class ReviewFailedEvent {
}
