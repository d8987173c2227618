/*
 * Empty marker; only its class carries any meaning.
 */
package app.payload;

public class ResetEvent {
}
