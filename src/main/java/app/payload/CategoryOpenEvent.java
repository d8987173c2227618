package app.payload;

/**
 * Posted sticky when a category other than "others" was opened.
 */
public class CategoryOpenEvent {
}
