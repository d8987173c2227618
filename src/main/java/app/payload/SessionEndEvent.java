/*
 * Empty marker class identified solely by its type.
 */
package app.payload;

public class SessionEndEvent {
}
