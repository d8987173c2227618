package app.core.payload;

/**
 * Posted sticky when the saved cards changed (card saved or deleted); card lists refresh.
 */
public class CardListEvent {
}
