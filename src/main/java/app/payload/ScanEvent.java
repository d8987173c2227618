/*
 * Empty marker type distinguished only by its class.
 */
package app.payload;

public class ScanEvent {
}
