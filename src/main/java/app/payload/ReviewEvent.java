/*
 * Empty marker type recognised only by its class.
 */
package app.payload;

public class ReviewEvent {
}
