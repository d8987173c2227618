/*
 * Empty marker class whose type alone carries meaning.
 */
package app.payload;

public class StopEvent {
}
