/*
 * Empty marker class; its type alone carries the signal.
 */
package app.payload;

public class CancelEvent {
}
