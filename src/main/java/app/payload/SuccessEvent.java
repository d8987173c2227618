/*
 * Stateless marker type carrying no data beyond class.
 */
package app.payload;

public class SuccessEvent {
}
