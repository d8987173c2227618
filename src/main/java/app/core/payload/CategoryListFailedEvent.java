package app.core.payload;

/**
 * Posted by GetCategoriesJob when the categories could not be loaded.
 */
public class CategoryListFailedEvent {
}
