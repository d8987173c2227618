/*
 * Stateless marker; receivers identify it by type alone.
 */
package app.payload;

public class FinishedEvent {
}
