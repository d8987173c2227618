/*
 * Field-less marker class; only its type is observable.
 */
package app.payload;

public class ChatStartEvent {
}
