package app.payload;

/**
 * Posted by DeleteCardJob after a card was deleted.
 */
public class CardsRefreshEvent {
}
