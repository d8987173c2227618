/*
 * Stateless marker; no data beyond its class.
 */
package app.payload;

public class CompleteEvent {
}
