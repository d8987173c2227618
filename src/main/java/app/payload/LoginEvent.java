/*
 * Stateless marker type identified solely by class.
 */
package app.payload;

public class LoginEvent {
}
