package app.payload;

/**
 * Posted by DeleteCardJob when the card could not be deleted.
 */
public class ConnectionFailedEvent {
}
