/*
 * Empty marker class; only its type is observable.
 */
package app.payload;

public class ExploreEvent {
}
