package app.core.payload;

/**
 * A card was picked on the payment selection screen.
 */
public class CardSelectedEvent {
}
