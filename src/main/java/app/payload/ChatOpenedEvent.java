/*
 * Empty marker type; its class is the only information.
 */
package app.payload;

public class ChatOpenedEvent {
}
