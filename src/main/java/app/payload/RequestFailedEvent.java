/*
 * Empty marker type whose class is the only information.
 */
package app.payload;

public class RequestFailedEvent {
}
