/*
 * Stateless marker type distinguished purely by its class.
 */
package app.payload;

public class ErrorEvent {
}
