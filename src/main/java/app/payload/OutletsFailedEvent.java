package app.payload;

/**
 * Posted by FetchOutletsByLocationJob when the outlets could not be loaded.
 */
public class OutletsFailedEvent {
}
