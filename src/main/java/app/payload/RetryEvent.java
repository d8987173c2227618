/*
 * Stateless marker class; instances hold no data.
 */
package app.payload;

public class RetryEvent {
}
