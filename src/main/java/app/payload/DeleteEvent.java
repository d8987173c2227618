/*
 * Empty marker type; its class is the whole message.
 */
package app.payload;

public class DeleteEvent {
}
