/*
 * Empty marker class; only its type carries meaning.
 */
package app.payload;

public class LoadedEvent {
}
