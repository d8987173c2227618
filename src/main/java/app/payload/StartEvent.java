/*
 * Stateless marker type; only its class is observable.
 */
package app.payload;

public class StartEvent {
}
