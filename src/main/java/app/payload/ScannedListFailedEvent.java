/*
 * Stateless marker class carrying nothing beyond type.
 */
package app.payload;

public class ScannedListFailedEvent {
}
