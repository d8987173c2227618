package app.core.payload;

/**
 * Posted by ReviewListJob when the reviews could not be loaded.
 */
public class ReviewListFailedEvent {
}
