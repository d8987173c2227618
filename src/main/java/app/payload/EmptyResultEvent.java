/*
 * Empty marker class; instances hold no data at all.
 */
package app.payload;

public class EmptyResultEvent {
}
