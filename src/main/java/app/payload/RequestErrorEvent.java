/*
 * Field-less marker class; receivers identify it by type.
 */
package app.payload;

public class RequestErrorEvent {
}
