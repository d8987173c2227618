/*
 * Stateless marker type; its class alone carries meaning.
 */
package app.payload;

public class ProfileLoadedEvent {
}
